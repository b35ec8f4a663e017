/*
 * Builds the single EventBundle that bundleHolder caches; the factories that read it through
 * getBundleHolder all share this instance.
 */
package app.services;

import event.EventBundle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BundleFactory extends Lambda implements Function0 {
   public static final BundleFactory INSTANCE = new BundleFactory();

   public BundleFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new EventBundle();
   }
}
