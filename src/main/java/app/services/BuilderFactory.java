/*
 * Builds the BridgeHolder that builderHolder caches with no arguments, so the SdkFacade and the
 * ScreenshotEnvironment share one instance.
 */
package app.services;

import app.bridge.BridgeHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BuilderFactory extends Lambda implements Function0 {
   public static final BuilderFactory INSTANCE = new BuilderFactory();

   public BuilderFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new BridgeHolder();
   }
}
