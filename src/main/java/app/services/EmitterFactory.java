/*
 * Builds the RendererFactory that emitterHolder caches; it takes no arguments, so resolving it
 * starts no other factory.
 */
package app.services;

import rendering.RendererFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmitterFactory extends Lambda implements Function0 {
   public static final EmitterFactory INSTANCE = new EmitterFactory();

   public EmitterFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new RendererFactory();
   }
}
