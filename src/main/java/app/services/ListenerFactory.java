package app.services;

import observers.SessionObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SessionObserver from the session handler and the session event handler.
 */
public final class ListenerFactory extends k_2 implements a_2 {
   public static final ListenerFactory INSTANCE = new ListenerFactory();

   public ListenerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      return new SessionObserver(locator.getViewHolder(), locator.getReducerHolder());
   }
}
