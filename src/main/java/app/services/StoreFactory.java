/*
 * Builds the CallbackRegistry that storeHolder caches with no arguments; ConfigFactory wraps it in
 * the SdkHost, so the registry exists before the host.
 */
package app.services;

import lifecycle.CallbackRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreFactory extends Lambda implements Function0 {
   public static final StoreFactory INSTANCE = new StoreFactory();

   public StoreFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new CallbackRegistry();
   }
}
