package app.services;

import interop.BridgeInterfaceHandler;
import noop.NullObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the BridgeInterfaceHandler over the IdentifyHandler, with NullObserver as its observer.
 */
public final class BridgeFactory extends k_2 implements a_2 {
   public static final BridgeFactory INSTANCE = new BridgeFactory();

   public BridgeFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new BridgeInterfaceHandler(ServiceLocator.INSTANCE.getFactoryHolder(), NullObserver.INSTANCE);
   }
}
