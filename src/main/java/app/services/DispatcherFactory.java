/*
 * Builds the ScreenshotEnvironment that dispatcherHolder caches from eight services: the shared
 * ConfigurationHandler, the screenshot target, source and cache, the SensitivityHandler, a
 * ViewRenderer, a RendererSource and the BridgeHolder. All of them except the ConfigurationHandler
 * are read straight from their Lazy fields and cast to the type their factory builds.
 */
package app.services;

import app.bridge.BridgeHolder;
import configuration.ConfigurationHandler;
import kotlin.Lazy;
import rendering.RendererSource;
import rendering.ViewRenderer;
import screenshot.ScreenshotCache;
import screenshot.ScreenshotEnvironment;
import screenshot.ScreenshotSource;
import screenshot.ScreenshotTarget;
import sensitivity.SensitivityHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatcherFactory extends Lambda implements Function0 {
   public static final DispatcherFactory INSTANCE = new DispatcherFactory();

   public DispatcherFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ConfigurationHandler configurationHandler = ServiceLocator.INSTANCE.getCacheHolder();
      ScreenshotTarget target = (ScreenshotTarget) ((Lazy) ServiceLocator.resolverHolder).getValue();
      // ProviderFactory gives the ScreenshotSource the same cached ConfigurationHandler, so the
      // source and this environment hold one handler instance.
      ScreenshotSource source = (ScreenshotSource) ((Lazy) ServiceLocator.providerHolder).getValue();
      ScreenshotCache cache = (ScreenshotCache) ((Lazy) ServiceLocator.counterHolder).getValue();
      SensitivityHandler sensitivityHandler = (SensitivityHandler) ((Lazy) ServiceLocator.metricsHolder).getValue();
      ViewRenderer viewRenderer = (ViewRenderer) ((Lazy) ServiceLocator.loggerHolder).getValue();
      RendererSource rendererSource = (RendererSource) ((Lazy) ServiceLocator.observerHolder).getValue();
      // The SensitivityHandler and BridgeHolder are the same instances the SdkFacade receives,
      // because ContextFactory reads the same two Lazy fields.
      BridgeHolder bridgeHolder = (BridgeHolder) ((Lazy) ServiceLocator.builderHolder).getValue();
      return new ScreenshotEnvironment(configurationHandler, target, source, cache, sensitivityHandler, viewRenderer, rendererSource, bridgeHolder);
   }
}
