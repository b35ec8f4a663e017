/*
 * Builds the ScopeManager that scopeHolder caches from the shared EventBundle,
 * BridgeInterfaceHandler, ConfigStore and ChannelStore, reading each once in that order.
 * CacheFactory, ManagerFactory and ReportFactory all receive this one ScopeManager through
 * getScopeHolder.
 */
package app.services;

import channel.ChannelStore;
import configuration.ConfigStore;
import event.EventBundle;
import interop.BridgeInterfaceHandler;
import kotlin.Lazy;
import scope.ScopeManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeFactory extends Lambda implements Function0 {
   public static final ScopeFactory INSTANCE = new ScopeFactory();

   public ScopeFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      EventBundle eventBundle = locator.getBundleHolder();
      // getBridgeHolder may run BridgeFactory, which needs the IdentifyHandler and so runs
      // AggregateFactory too.
      BridgeInterfaceHandler bridgeInterfaceHandler = locator.getBridgeHolder();
      ConfigStore configStore = (ConfigStore) ((Lazy) ServiceLocator.poolHolder).getValue();
      ChannelStore channelStore = locator.getChannelHolder();
      return new ScopeManager(eventBundle, bridgeInterfaceHandler, configStore, channelStore);
   }
}
