package app.services;

import lg.i_2;
import lifecycle.CallbackRegistry;
import lifecycle.SdkHost;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SdkHost around the CallbackRegistry from storeHolder.
 */
public final class ConfigFactory extends k_2 implements a_2 {
   public static final ConfigFactory INSTANCE = new ConfigFactory();

   public ConfigFactory() {
      super(0);
   }

   @Override
   public Object l() {
      CallbackRegistry callbackRegistry = (CallbackRegistry) ((i_2) ServiceLocator.storeHolder).getValue();
      return new SdkHost(callbackRegistry);
   }
}
