/*
 * Builds the ScreenshotCache that counterHolder caches with no arguments; DispatcherFactory passes
 * it into the ScreenshotEnvironment.
 */
package app.services;

import screenshot.ScreenshotCache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CounterFactory extends Lambda implements Function0 {
   public static final CounterFactory INSTANCE = new CounterFactory();

   public CounterFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ScreenshotCache();
   }
}
