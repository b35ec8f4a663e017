package app.services;

import event.EventLoader;
import xg.a_2;
import yg.k_2;

/**
 * Builds the EventLoader over the shared EventBundle.
 */
public final class LoaderFactory extends k_2 implements a_2 {
   public static final LoaderFactory INSTANCE = new LoaderFactory();

   public LoaderFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new EventLoader(ServiceLocator.INSTANCE.getBundleHolder());
   }
}
