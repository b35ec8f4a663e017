/*
 * Builds the EventLoader that loaderHolder caches around the shared EventBundle; ManagerFactory
 * and SinkFactory both receive this same loader.
 */
package app.services;

import event.EventLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoaderFactory extends Lambda implements Function0 {
   public static final LoaderFactory INSTANCE = new LoaderFactory();

   public LoaderFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new EventLoader(ServiceLocator.INSTANCE.getBundleHolder());
   }
}
