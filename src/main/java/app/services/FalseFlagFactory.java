/*
 * Builds the ScreenshotFlag that falseFlagHolder caches with false. trueFlagHolder holds a
 * separate instance built with true.
 */
package app.services;

import screenshot.ScreenshotFlag;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseFlagFactory extends Lambda implements Function0 {
   public static final FalseFlagFactory INSTANCE = new FalseFlagFactory();

   public FalseFlagFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ScreenshotFlag(false);
   }
}
