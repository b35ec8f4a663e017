package app.services;

import app.bridge.BridgeHolder;
import configuration.ConfigurationHandler;
import consistency.ConsistencyHandler;
import app.facade.SdkFacade;
import integration.AutoIntegrationHandler;
import lg.i_2;
import lifecycle.SdkHost;
import referrer.ReferrerHandler;
import segment.SegmentIntegrationHandler;
import sensitivity.SensitivityHandler;
import session.IdentifyHandler;
import session.SessionEventHandler;
import session.SessionHandler;
import tracking.Tracker;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SdkFacade from twelve services, so asking for it resolves each of those holders
 * first.
 */
public final class ContextFactory extends k_2 implements a_2 {
   public static final ContextFactory INSTANCE = new ContextFactory();

   public ContextFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // configHolder yields the SdkHost, which in turn reads the CallbackRegistry from
      // storeHolder.
      SdkHost host = (SdkHost) ((i_2) ServiceLocator.configHolder).getValue();
      Tracker tracker = locator.getSettingsHolder();
      SessionHandler sessionHandler = locator.getViewHolder();
      IdentifyHandler identifyHandler = locator.getFactoryHolder();
      AutoIntegrationHandler autoIntegrationHandler = (AutoIntegrationHandler) ((i_2) ServiceLocator.eventHolder).getValue();
      SessionEventHandler sessionEventHandler = locator.getReducerHolder();
      SegmentIntegrationHandler segmentIntegrationHandler = (SegmentIntegrationHandler) ((i_2) ServiceLocator.supplierHolder).getValue();
      SensitivityHandler sensitivityHandler = (SensitivityHandler) ((i_2) ServiceLocator.metricsHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      ReferrerHandler referrerHandler = locator.getRegistryHolder();
      ConsistencyHandler consistencyHandler = (ConsistencyHandler) ((i_2) ServiceLocator.anchorHolder).getValue();
      BridgeHolder bridgeHolder = (BridgeHolder) ((i_2) ServiceLocator.builderHolder).getValue();
      // Argument order must match the SdkFacade constructor; several parameters share handler-like
      // types that are easy to swap.
      return new SdkFacade(host, tracker, sessionHandler, identifyHandler, autoIntegrationHandler, sessionEventHandler,
            segmentIntegrationHandler, sensitivityHandler, configurationHandler, referrerHandler, consistencyHandler, bridgeHolder);
   }
}
