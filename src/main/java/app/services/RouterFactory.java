package app.services;

import router.SessionRouter;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SessionRouter from the session event handler and the configuration.
 */
public final class RouterFactory extends k_2 implements a_2 {
   public static final RouterFactory INSTANCE = new RouterFactory();

   public RouterFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      return new SessionRouter(locator.getReducerHolder(), locator.getCacheHolder());
   }
}
