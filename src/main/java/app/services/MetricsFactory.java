package app.services;

import sensitivity.SensitivityHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SensitivityHandler shared by the facade and the screenshot environment.
 */
public final class MetricsFactory extends k_2 implements a_2 {
   public static final MetricsFactory INSTANCE = new MetricsFactory();

   public MetricsFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new SensitivityHandler();
   }
}
