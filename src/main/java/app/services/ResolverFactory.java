package app.services;

import screenshot.ScreenshotTarget;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScreenshotTarget; it takes no other services.
 */
public final class ResolverFactory extends k_2 implements a_2 {
   public static final ResolverFactory INSTANCE = new ResolverFactory();

   public ResolverFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ScreenshotTarget();
   }
}
