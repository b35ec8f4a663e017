/*
 * Builds the ScreenshotTarget that resolverHolder caches with no arguments; DispatcherFactory
 * passes it to the ScreenshotEnvironment as its target.
 */
package app.services;

import screenshot.ScreenshotTarget;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolverFactory extends Lambda implements Function0 {
   public static final ResolverFactory INSTANCE = new ResolverFactory();

   public ResolverFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ScreenshotTarget();
   }
}
