package app.services;

import configuration.ConfigStore;
import noop.NullObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ConfigStore with NullObserver as its observer.
 */
public final class PoolFactory extends k_2 implements a_2 {
   public static final PoolFactory INSTANCE = new PoolFactory();

   public PoolFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ConfigStore(NullObserver.INSTANCE);
   }
}
