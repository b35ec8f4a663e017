package app.services;

import app.bridge.BridgeHolder;
import configuration.ConfigurationHandler;
import lg.i_2;
import rendering.RendererSource;
import rendering.ViewRenderer;
import screenshot.ScreenshotCache;
import screenshot.ScreenshotEnvironment;
import screenshot.ScreenshotSource;
import screenshot.ScreenshotTarget;
import sensitivity.SensitivityHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScreenshotEnvironment from the screenshot target, source and cache plus the renderer
 * services.
 */
public final class DispatcherFactory extends k_2 implements a_2 {
   public static final DispatcherFactory INSTANCE = new DispatcherFactory();

   public DispatcherFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ConfigurationHandler configurationHandler = ServiceLocator.INSTANCE.getCacheHolder();
      // resolverHolder, providerHolder and counterHolder yield the screenshot target, source and
      // cache in that order.
      ScreenshotTarget target = (ScreenshotTarget) ((i_2) ServiceLocator.resolverHolder).getValue();
      ScreenshotSource source = (ScreenshotSource) ((i_2) ServiceLocator.providerHolder).getValue();
      ScreenshotCache cache = (ScreenshotCache) ((i_2) ServiceLocator.counterHolder).getValue();
      SensitivityHandler sensitivityHandler = (SensitivityHandler) ((i_2) ServiceLocator.metricsHolder).getValue();
      ViewRenderer viewRenderer = (ViewRenderer) ((i_2) ServiceLocator.loggerHolder).getValue();
      RendererSource rendererSource = (RendererSource) ((i_2) ServiceLocator.observerHolder).getValue();
      BridgeHolder bridgeHolder = (BridgeHolder) ((i_2) ServiceLocator.builderHolder).getValue();
      // Argument order must match the ScreenshotEnvironment constructor.
      return new ScreenshotEnvironment(configurationHandler, target, source, cache, sensitivityHandler, viewRenderer, rendererSource, bridgeHolder);
   }
}
