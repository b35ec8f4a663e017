/*
 * Builds the MetricsReporter that timerHolder caches with no arguments; CacheFactory passes it
 * into the ConfigurationHandler.
 */
package app.services;

import metrics.MetricsReporter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimerFactory extends Lambda implements Function0 {
   public static final TimerFactory INSTANCE = new TimerFactory();

   public TimerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new MetricsReporter();
   }
}
