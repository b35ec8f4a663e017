package app.services;

import lifecycle.CallbackRegistry;
import xg.a_2;
import yg.k_2;

/**
 * Builds the CallbackRegistry that ConfigFactory hands to SdkHost.
 */
public final class StoreFactory extends k_2 implements a_2 {
   public static final StoreFactory INSTANCE = new StoreFactory();

   public StoreFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new CallbackRegistry();
   }
}
