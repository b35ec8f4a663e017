package app.services;

import screenshot.ScreenshotSource;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScreenshotSource, which depends on the configuration.
 */
public final class ProviderFactory extends k_2 implements a_2 {
   public static final ProviderFactory INSTANCE = new ProviderFactory();

   public ProviderFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ScreenshotSource(ServiceLocator.INSTANCE.getCacheHolder());
   }
}
