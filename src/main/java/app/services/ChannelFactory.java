package app.services;

import channel.ChannelStore;
import noop.NullObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ChannelStore with NullObserver as its observer.
 */
public final class ChannelFactory extends k_2 implements a_2 {
   public static final ChannelFactory INSTANCE = new ChannelFactory();

   public ChannelFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ChannelStore(NullObserver.INSTANCE);
   }
}
