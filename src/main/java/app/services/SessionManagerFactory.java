/*
 * Builds the AutomaticEventDetector that sessionManagerHolder caches from the shared
 * SessionEventHandler and four event services: the EventSink, CallbackDispatcher, SessionObserver
 * and EventRouter. SinkFactory reads sessionManagerHolder, so this detector is created while the
 * AutoCaptureHandler is being built.
 */
package app.services;

import detection.AutomaticEventDetector;
import eventbus.EventRouter;
import eventbus.EventSink;
import kotlin.Lazy;
import observers.CallbackDispatcher;
import observers.SessionObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionManagerFactory extends Lambda implements Function0 {
   public static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

   public SessionManagerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      // getReducerHolder goes first, so the SessionHandler and SessionEventHandler exist before
      // StreamFactory, ListenerFactory and AdapterFactory ask for them again and get the cached
      // instances.
      return new AutomaticEventDetector(ServiceLocator.INSTANCE.getReducerHolder(),
            (EventSink) ((Lazy) ServiceLocator.bindingHolder).getValue(),
            (CallbackDispatcher) ((Lazy) ServiceLocator.streamHolder).getValue(),
            (SessionObserver) ((Lazy) ServiceLocator.listenerHolder).getValue(),
            (EventRouter) ((Lazy) ServiceLocator.adapterHolder).getValue());
   }
}
