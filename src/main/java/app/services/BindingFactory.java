package app.services;

import eventbus.EventSink;
import xg.a_2;
import yg.k_2;

/**
 * Builds the EventSink used by the event detector.
 */
public final class BindingFactory extends k_2 implements a_2 {
   public static final BindingFactory INSTANCE = new BindingFactory();

   public BindingFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new EventSink();
   }
}
