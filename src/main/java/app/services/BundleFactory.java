package app.services;

import event.EventBundle;
import xg.a_2;
import yg.k_2;

/**
 * Builds the single EventBundle that many of the other factories share through bundleHolder.
 */
public final class BundleFactory extends k_2 implements a_2 {
   public static final BundleFactory INSTANCE = new BundleFactory();

   public BundleFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new EventBundle();
   }
}
