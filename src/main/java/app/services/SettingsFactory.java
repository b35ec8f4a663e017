package app.services;

import tracking.Tracker;
import xg.a_2;
import yg.k_2;

/**
 * Builds the Tracker; it takes no other services.
 */
public final class SettingsFactory extends k_2 implements a_2 {
   public static final SettingsFactory INSTANCE = new SettingsFactory();

   public SettingsFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new Tracker();
   }
}
