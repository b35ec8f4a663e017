/*
 * Assembles the SdkFacade that contextHolder caches and getDefaultContext returns. It gathers
 * twelve services, some through ServiceLocator getters and some by reading a Lazy field directly
 * and casting it, and passes them to the facade constructor in a fixed positional order. Every
 * read goes through a Lazy, so the first run of this factory builds any service under the facade
 * that does not yet exist.
 */
package app.services;

import app.bridge.BridgeHolder;
import configuration.ConfigurationHandler;
import consistency.ConsistencyHandler;
import app.facade.SdkFacade;
import integration.AutoIntegrationHandler;
import kotlin.Lazy;
import lifecycle.SdkHost;
import referrer.ReferrerHandler;
import segment.SegmentIntegrationHandler;
import sensitivity.SensitivityHandler;
import session.IdentifyHandler;
import session.SessionEventHandler;
import session.SessionHandler;
import tracking.Tracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextFactory extends Lambda implements Function0 {
   public static final ContextFactory INSTANCE = new ContextFactory();

   public ContextFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // configHolder is read directly because ServiceLocator has no typed getter for it, so this
      // cast must match what ConfigFactory returns.
      SdkHost host = (SdkHost) ((Lazy) ServiceLocator.configHolder).getValue();
      Tracker tracker = locator.getSettingsHolder();
      // getViewHolder runs ViewFactory first, so the AutoIntegrationHandler and
      // ConfigurationHandler read further down already exist by then and come back as the same
      // objects the SessionHandler received.
      SessionHandler sessionHandler = locator.getViewHolder();
      IdentifyHandler identifyHandler = locator.getFactoryHolder();
      AutoIntegrationHandler autoIntegrationHandler = (AutoIntegrationHandler) ((Lazy) ServiceLocator.eventHolder).getValue();
      SessionEventHandler sessionEventHandler = locator.getReducerHolder();
      SegmentIntegrationHandler segmentIntegrationHandler = (SegmentIntegrationHandler) ((Lazy) ServiceLocator.supplierHolder).getValue();
      SensitivityHandler sensitivityHandler = (SensitivityHandler) ((Lazy) ServiceLocator.metricsHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      ReferrerHandler referrerHandler = locator.getRegistryHolder();
      ConsistencyHandler consistencyHandler = (ConsistencyHandler) ((Lazy) ServiceLocator.anchorHolder).getValue();
      BridgeHolder bridgeHolder = (BridgeHolder) ((Lazy) ServiceLocator.builderHolder).getValue();
      // The argument order must follow the SdkFacade constructor, and each value here is the one
      // cached instance that every other reader of the same Lazy also gets.
      return new SdkFacade(host, tracker, sessionHandler, identifyHandler, autoIntegrationHandler, sessionEventHandler,
            segmentIntegrationHandler, sensitivityHandler, configurationHandler, referrerHandler, consistencyHandler, bridgeHolder);
   }
}
