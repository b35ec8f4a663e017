package app.services;

import state.Reducer;
import xg.a_2;
import yg.k_2;

/**
 * Builds the Reducer that ViewFactory reads from tracerHolder.
 */
public final class TracerFactory extends k_2 implements a_2 {
   public static final TracerFactory INSTANCE = new TracerFactory();

   public TracerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new Reducer();
   }
}
