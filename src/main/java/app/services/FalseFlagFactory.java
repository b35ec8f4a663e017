package app.services;

import screenshot.ScreenshotFlag;
import xg.a_2;
import yg.k_2;

/**
 * Builds a ScreenshotFlag set to false, the counterpart of TrueFlagFactory.
 */
public final class FalseFlagFactory extends k_2 implements a_2 {
   public static final FalseFlagFactory INSTANCE = new FalseFlagFactory();

   public FalseFlagFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ScreenshotFlag(false);
   }
}
