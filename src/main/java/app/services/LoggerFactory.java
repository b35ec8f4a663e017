/*
 * Builds the ViewRenderer that loggerHolder caches with no arguments; DispatcherFactory reads it
 * for the ScreenshotEnvironment.
 */
package app.services;

import rendering.ViewRenderer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoggerFactory extends Lambda implements Function0 {
   public static final LoggerFactory INSTANCE = new LoggerFactory();

   public LoggerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ViewRenderer();
   }
}
