/*
 * Builds the ReportProcessor that managerHolder caches and that ViewFactory hands to the
 * SessionHandler. It combines the ChannelManager, a TimeSource from ServiceDefaults, and the
 * shared ConfigurationHandler, BridgeInterfaceHandler, EventBundle, EventLoader and ScopeManager,
 * resolving each through its Lazy in the order written.
 */
package app.services;

import channel.ChannelManager;
import configuration.ConfigurationHandler;
import event.EventBundle;
import event.EventLoader;
import interop.BridgeInterfaceHandler;
import kotlin.Lazy;
import processing.ReportProcessor;
import scope.ScopeManager;
import time.TimeSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda implements Function0 {
   public static final ManagerFactory INSTANCE = new ManagerFactory();

   public ManagerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // Reading processorHolder runs ProcessorFactory, which resolves reportHolder and so
      // ReportFactory and pipelineHolder as well; on a first build, most of the work for this
      // object happens on this line.
      ChannelManager channelManager = (ChannelManager) ((Lazy) ServiceLocator.processorHolder).getValue();
      TimeSource timeSource = ServiceDefaults.DEFAULT.timeSource();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      BridgeInterfaceHandler bridgeInterfaceHandler = locator.getBridgeHolder();
      EventBundle eventBundle = locator.getBundleHolder();
      EventLoader eventLoader = (EventLoader) ((Lazy) ServiceLocator.loaderHolder).getValue();
      ScopeManager scopeManager = locator.getScopeHolder();
      return new ReportProcessor(channelManager, timeSource, configurationHandler, bridgeInterfaceHandler, eventBundle, eventLoader, scopeManager);
   }
}
