package app.services;

import consistency.ConsistencyHandler;
import noop.NullObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ConsistencyHandler with NullObserver as its observer.
 */
public final class AnchorFactory extends k_2 implements a_2 {
   public static final AnchorFactory INSTANCE = new AnchorFactory();

   public AnchorFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ConsistencyHandler(NullObserver.INSTANCE);
   }
}
