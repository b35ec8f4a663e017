package app.services;

import event.EventBundle;
import lg.i_2;
import lifecycle.LifecycleObserver;
import lifecycle.SdkHost;
import observers.CallbackDispatcher;
import session.SessionEventHandler;
import session.SessionHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the CallbackDispatcher from the SdkHost, both session handlers, the lifecycle observer
 * and the event bundle.
 */
public final class StreamFactory extends k_2 implements a_2 {
   public static final StreamFactory INSTANCE = new StreamFactory();

   public StreamFactory() {
      super(0);
   }

   @Override
   public Object l() {
      Object defaults = CallbackDispatcher.defaults;
      ServiceLocator locator = ServiceLocator.INSTANCE;
      SdkHost host = (SdkHost) ((i_2) ServiceLocator.configHolder).getValue();
      SessionHandler sessionHandler = locator.getViewHolder();
      SessionEventHandler sessionEventHandler = locator.getReducerHolder();
      // parserHolder yields the LifecycleObserver.
      LifecycleObserver lifecycleObserver = (LifecycleObserver) ((i_2) ServiceLocator.parserHolder).getValue();
      EventBundle eventBundle = locator.getBundleHolder();
      return new CallbackDispatcher(host, sessionHandler, sessionEventHandler, lifecycleObserver, eventBundle);
   }
}
