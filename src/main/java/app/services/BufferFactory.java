package app.services;

import screenshot.ScreenshotConfig;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScreenshotConfig; it takes no other services.
 */
public final class BufferFactory extends k_2 implements a_2 {
   public static final BufferFactory INSTANCE = new BufferFactory();

   public BufferFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ScreenshotConfig();
   }
}
