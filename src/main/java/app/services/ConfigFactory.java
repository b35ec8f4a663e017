/*
 * Builds the SdkHost that configHolder caches around the CallbackRegistry in storeHolder, so
 * StoreFactory runs first if needed; ContextFactory and StreamFactory both receive this same host.
 */
package app.services;

import kotlin.Lazy;
import lifecycle.CallbackRegistry;
import lifecycle.SdkHost;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigFactory extends Lambda implements Function0 {
   public static final ConfigFactory INSTANCE = new ConfigFactory();

   public ConfigFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      CallbackRegistry callbackRegistry = (CallbackRegistry) ((Lazy) ServiceLocator.storeHolder).getValue();
      return new SdkHost(callbackRegistry);
   }
}
