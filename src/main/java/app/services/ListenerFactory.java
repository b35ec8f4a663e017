/*
 * Builds the SessionObserver that listenerHolder caches from the shared SessionHandler and
 * SessionEventHandler. The arguments are evaluated left to right, so getViewHolder runs before the
 * event handler is fetched.
 */
package app.services;

import observers.SessionObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenerFactory extends Lambda implements Function0 {
   public static final ListenerFactory INSTANCE = new ListenerFactory();

   public ListenerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      return new SessionObserver(locator.getViewHolder(), locator.getReducerHolder());
   }
}
