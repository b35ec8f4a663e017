/*
 * Builds the ScreenshotSource that providerHolder caches around the shared ConfigurationHandler,
 * so CacheFactory runs first if cacheHolder is still unset.
 */
package app.services;

import screenshot.ScreenshotSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactory extends Lambda implements Function0 {
   public static final ProviderFactory INSTANCE = new ProviderFactory();

   public ProviderFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ScreenshotSource(ServiceLocator.INSTANCE.getCacheHolder());
   }
}
