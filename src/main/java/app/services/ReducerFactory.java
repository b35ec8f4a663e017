package app.services;

import session.SessionEventHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SessionEventHandler from the SessionHandler and the Tracker.
 */
public final class ReducerFactory extends k_2 implements a_2 {
   public static final ReducerFactory INSTANCE = new ReducerFactory();

   public ReducerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      return new SessionEventHandler(locator.getViewHolder(), locator.getSettingsHolder());
   }
}
