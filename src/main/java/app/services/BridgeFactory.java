/*
 * Builds the BridgeInterfaceHandler that bridgeHolder caches from the shared IdentifyHandler and
 * the NullObserver singleton, so first access also runs AggregateFactory if factoryHolder is still
 * unset.
 */
package app.services;

import interop.BridgeInterfaceHandler;
import noop.NullObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BridgeFactory extends Lambda implements Function0 {
   public static final BridgeFactory INSTANCE = new BridgeFactory();

   public BridgeFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new BridgeInterfaceHandler(ServiceLocator.INSTANCE.getFactoryHolder(), NullObserver.INSTANCE);
   }
}
