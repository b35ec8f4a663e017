package app.services;

import channel.ChannelManager;
import configuration.ConfigurationHandler;
import event.EventBundle;
import event.EventLoader;
import interop.BridgeInterfaceHandler;
import lg.i_2;
import processing.ReportProcessor;
import scope.ScopeManager;
import time.TimeSource;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ReportProcessor.
 */
public final class ManagerFactory extends k_2 implements a_2 {
   public static final ManagerFactory INSTANCE = new ManagerFactory();

   public ManagerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // processorHolder yields the ChannelManager, which itself needs reportHolder, so resolving
      // this pulls in the pipeline and scope services.
      ChannelManager channelManager = (ChannelManager) ((i_2) ServiceLocator.processorHolder).getValue();
      TimeSource timeSource = ServiceDefaults.DEFAULT.timeSource();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      BridgeInterfaceHandler bridgeInterfaceHandler = locator.getBridgeHolder();
      EventBundle eventBundle = locator.getBundleHolder();
      EventLoader eventLoader = (EventLoader) ((i_2) ServiceLocator.loaderHolder).getValue();
      ScopeManager scopeManager = locator.getScopeHolder();
      // Argument order must match the ReportProcessor constructor.
      return new ReportProcessor(channelManager, timeSource, configurationHandler, bridgeInterfaceHandler, eventBundle, eventLoader, scopeManager);
   }
}
