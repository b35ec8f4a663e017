package app.services;

import metrics.MetricsReporter;
import xg.a_2;
import yg.k_2;

public final class TimerFactory extends k_2 implements a_2 {
   public static final TimerFactory INSTANCE = new TimerFactory();

   public TimerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new MetricsReporter();
   }
}
