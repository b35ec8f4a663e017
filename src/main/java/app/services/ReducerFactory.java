/*
 * Builds the SessionEventHandler that reducerHolder caches from the shared SessionHandler and
 * Tracker. Resolving the SessionHandler already builds the Tracker, because ViewFactory also reads
 * settingsHolder.
 */
package app.services;

import session.SessionEventHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReducerFactory extends Lambda implements Function0 {
   public static final ReducerFactory INSTANCE = new ReducerFactory();

   public ReducerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      return new SessionEventHandler(locator.getViewHolder(), locator.getSettingsHolder());
   }
}
