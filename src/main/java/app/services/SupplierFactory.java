/*
 * Builds the SegmentIntegrationHandler that supplierHolder caches with no arguments;
 * ContextFactory reads supplierHolder and passes it into the SdkFacade.
 */
package app.services;

import segment.SegmentIntegrationHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SupplierFactory extends Lambda implements Function0 {
   public static final SupplierFactory INSTANCE = new SupplierFactory();

   public SupplierFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new SegmentIntegrationHandler();
   }
}
