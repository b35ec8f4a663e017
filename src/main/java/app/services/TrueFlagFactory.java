package app.services;

import screenshot.ScreenshotFlag;
import xg.a_2;
import yg.k_2;

/**
 * Builds a ScreenshotFlag set to true, the counterpart of FalseFlagFactory.
 */
public final class TrueFlagFactory extends k_2 implements a_2 {
   public static final TrueFlagFactory INSTANCE = new TrueFlagFactory();

   public TrueFlagFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ScreenshotFlag(true);
   }
}
