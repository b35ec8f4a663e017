/*
 * Builds the CallbackDispatcher that streamHolder caches from the SdkHost, the shared
 * SessionHandler and SessionEventHandler, the LifecycleObserver and the shared EventBundle.
 * SessionManagerFactory reads streamHolder, so this dispatcher is created while the
 * AutomaticEventDetector is being built, and its host is the same one the SdkFacade gets.
 */
package app.services;

import event.EventBundle;
import kotlin.Lazy;
import lifecycle.LifecycleObserver;
import lifecycle.SdkHost;
import observers.CallbackDispatcher;
import session.SessionEventHandler;
import session.SessionHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StreamFactory extends Lambda implements Function0 {
   public static final StreamFactory INSTANCE = new StreamFactory();

   public StreamFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      Object defaults = CallbackDispatcher.defaults;
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // On first use, configHolder runs ConfigFactory, which in turn builds the CallbackRegistry
      // from storeHolder.
      SdkHost host = (SdkHost) ((Lazy) ServiceLocator.configHolder).getValue();
      SessionHandler sessionHandler = locator.getViewHolder();
      SessionEventHandler sessionEventHandler = locator.getReducerHolder();
      LifecycleObserver lifecycleObserver = (LifecycleObserver) ((Lazy) ServiceLocator.parserHolder).getValue();
      EventBundle eventBundle = locator.getBundleHolder();
      return new CallbackDispatcher(host, sessionHandler, sessionEventHandler, lifecycleObserver, eventBundle);
   }
}
