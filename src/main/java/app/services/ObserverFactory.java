/*
 * Builds the RendererSource that observerHolder caches with no arguments; DispatcherFactory passes
 * it into the ScreenshotEnvironment.
 */
package app.services;

import rendering.RendererSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObserverFactory extends Lambda implements Function0 {
   public static final ObserverFactory INSTANCE = new ObserverFactory();

   public ObserverFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new RendererSource();
   }
}
