package app.services;

import noop.NullObserver;
import referrer.ReferrerHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ReferrerHandler with NullObserver as its observer.
 */
public final class RegistryFactory extends k_2 implements a_2 {
   public static final RegistryFactory INSTANCE = new RegistryFactory();

   public RegistryFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ReferrerHandler(NullObserver.INSTANCE);
   }
}
