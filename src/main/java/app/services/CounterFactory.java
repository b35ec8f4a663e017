package app.services;

import screenshot.ScreenshotCache;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScreenshotCache; it takes no other services.
 */
public final class CounterFactory extends k_2 implements a_2 {
   public static final CounterFactory INSTANCE = new CounterFactory();

   public CounterFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ScreenshotCache();
   }
}
