/*
 * Builds the SessionHandler that viewHolder caches and getViewHolder returns. Its inputs are the
 * Reducer, the Tracker, a ScreenshotRegistry from SelectStoreFragment, the AutoIntegrationHandler,
 * the ReportProcessor and the shared ConfigurationHandler, EventBundle and BridgeInterfaceHandler.
 * Several other factories begin by resolving this handler, so its first build pulls in a large
 * part of the graph.
 */
package app.services;

import configuration.ConfigurationHandler;
import event.EventBundle;
import integration.AutoIntegrationHandler;
import interop.BridgeInterfaceHandler;
import kotlin.Lazy;
import processing.ReportProcessor;
import sdk.internal.engine.core.flow.registry.ScreenshotRegistry;
import session.SessionHandler;
import state.Reducer;
import tracking.Tracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewFactory extends Lambda implements Function0 {
   public static final ViewFactory INSTANCE = new ViewFactory();

   public ViewFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      Reducer reducer = (Reducer) ((Lazy) ServiceLocator.tracerHolder).getValue();
      Tracker tracker = locator.getSettingsHolder();
      // The registry comes from SelectStoreFragment.registry.get(), not from a locator Lazy, and
      // it is read only once because viewHolder caches this factory's result.
      ScreenshotRegistry screenshotRegistry = SelectStoreFragment.registry.get();
      AutoIntegrationHandler autoIntegrationHandler = (AutoIntegrationHandler) ((Lazy) ServiceLocator.eventHolder).getValue();
      // managerHolder runs ManagerFactory, which reaches the ChannelManager, the ResourceProvider
      // and the ScreenshotPipeline before the ReportProcessor exists.
      ReportProcessor reportProcessor = (ReportProcessor) ((Lazy) ServiceLocator.managerHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      EventBundle eventBundle = locator.getBundleHolder();
      BridgeInterfaceHandler bridgeInterfaceHandler = locator.getBridgeHolder();
      return new SessionHandler(reducer, tracker, screenshotRegistry, autoIntegrationHandler, reportProcessor,
            configurationHandler, eventBundle, bridgeInterfaceHandler);
   }
}
