/*
 * Builds the SensitivityHandler that metricsHolder caches; the SdkFacade and the
 * ScreenshotEnvironment both read metricsHolder, so they share this instance.
 */
package app.services;

import sensitivity.SensitivityHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MetricsFactory extends Lambda implements Function0 {
   public static final MetricsFactory INSTANCE = new MetricsFactory();

   public MetricsFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new SensitivityHandler();
   }
}
