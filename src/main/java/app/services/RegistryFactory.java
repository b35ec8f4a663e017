/*
 * Builds the ReferrerHandler that registryHolder caches with the NullObserver singleton;
 * getRegistryHolder hands it to the SdkFacade and to the ScreenshotPipeline.
 */
package app.services;

import noop.NullObserver;
import referrer.ReferrerHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegistryFactory extends Lambda implements Function0 {
   public static final RegistryFactory INSTANCE = new RegistryFactory();

   public RegistryFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ReferrerHandler(NullObserver.INSTANCE);
   }
}
