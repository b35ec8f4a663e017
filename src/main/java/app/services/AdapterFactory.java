package app.services;

import eventbus.EventRouter;
import xg.a_2;
import yg.k_2;

/**
 * Builds the EventRouter over the session event handler.
 */
public final class AdapterFactory extends k_2 implements a_2 {
   public static final AdapterFactory INSTANCE = new AdapterFactory();

   public AdapterFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new EventRouter(ServiceLocator.INSTANCE.getReducerHolder());
   }
}
