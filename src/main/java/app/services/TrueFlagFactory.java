/*
 * Builds the ScreenshotFlag that trueFlagHolder caches with true, a separate instance from the
 * false flag in falseFlagHolder.
 */
package app.services;

import screenshot.ScreenshotFlag;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrueFlagFactory extends Lambda implements Function0 {
   public static final TrueFlagFactory INSTANCE = new TrueFlagFactory();

   public TrueFlagFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ScreenshotFlag(true);
   }
}
