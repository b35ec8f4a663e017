/*
 * Builds the ScreenshotConfig that bufferHolder caches; it takes no arguments and so depends on no
 * other locator service.
 */
package app.services;

import screenshot.ScreenshotConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BufferFactory extends Lambda implements Function0 {
   public static final BufferFactory INSTANCE = new BufferFactory();

   public BufferFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ScreenshotConfig();
   }
}
