package app.services;

import detection.AutomaticEventDetector;
import eventbus.EventRouter;
import eventbus.EventSink;
import lg.i_2;
import observers.CallbackDispatcher;
import observers.SessionObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the AutomaticEventDetector from the session event handler and four event and callback
 * services.
 */
public final class SessionManagerFactory extends k_2 implements a_2 {
   public static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

   public SessionManagerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      // The holders resolve in argument order: binding, stream, listener, then adapter.
      return new AutomaticEventDetector(ServiceLocator.INSTANCE.getReducerHolder(),
            (EventSink) ((i_2) ServiceLocator.bindingHolder).getValue(),
            (CallbackDispatcher) ((i_2) ServiceLocator.streamHolder).getValue(),
            (SessionObserver) ((i_2) ServiceLocator.listenerHolder).getValue(),
            (EventRouter) ((i_2) ServiceLocator.adapterHolder).getValue());
   }
}
