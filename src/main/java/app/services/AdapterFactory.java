/*
 * Builds the EventRouter that adapterHolder caches, wiring in the locator's shared
 * SessionEventHandler, which is built first if it does not yet exist.
 */
package app.services;

import eventbus.EventRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {
   public static final AdapterFactory INSTANCE = new AdapterFactory();

   public AdapterFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new EventRouter(ServiceLocator.INSTANCE.getReducerHolder());
   }
}
