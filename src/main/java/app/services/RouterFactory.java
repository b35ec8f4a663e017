/*
 * Builds the SessionRouter that routerHolder caches from the shared SessionEventHandler and
 * ConfigurationHandler. The event handler is resolved first, and its SessionHandler chain has
 * already built the ConfigurationHandler by then.
 */
package app.services;

import router.SessionRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouterFactory extends Lambda implements Function0 {
   public static final RouterFactory INSTANCE = new RouterFactory();

   public RouterFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      return new SessionRouter(locator.getReducerHolder(), locator.getCacheHolder());
   }
}
