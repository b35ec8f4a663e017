package app.services;

import channel.ChannelStore;
import configuration.ConfigStore;
import event.EventBundle;
import interop.BridgeInterfaceHandler;
import lg.i_2;
import scope.ScopeManager;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScopeManager from the event bundle, the bridge, the config store and the channel
 * store.
 */
public final class ScopeFactory extends k_2 implements a_2 {
   public static final ScopeFactory INSTANCE = new ScopeFactory();

   public ScopeFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      EventBundle eventBundle = locator.getBundleHolder();
      BridgeInterfaceHandler bridgeInterfaceHandler = locator.getBridgeHolder();
      // This is the same ConfigStore that CacheFactory reads through poolHolder.
      ConfigStore configStore = (ConfigStore) ((i_2) ServiceLocator.poolHolder).getValue();
      ChannelStore channelStore = locator.getChannelHolder();
      return new ScopeManager(eventBundle, bridgeInterfaceHandler, configStore, channelStore);
   }
}
