package app.services;

import counter.Counter;
import event.EventBundle;
import session.IdentifyHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the IdentifyHandler over the shared EventBundle.
 */
public final class AggregateFactory extends k_2 implements a_2 {
   public static final AggregateFactory INSTANCE = new AggregateFactory();

   public AggregateFactory() {
      super(0);
   }

   @Override
   public Object l() {
      EventBundle eventBundle = ServiceLocator.INSTANCE.getBundleHolder();
      // The Counter starts at 0 and is created anew here, not taken from a holder.
      Counter counter = new Counter(0);
      return new IdentifyHandler(eventBundle, counter);
   }
}
