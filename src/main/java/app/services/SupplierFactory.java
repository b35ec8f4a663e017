package app.services;

import segment.SegmentIntegrationHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the SegmentIntegrationHandler; it takes no other services.
 */
public final class SupplierFactory extends k_2 implements a_2 {
   public static final SupplierFactory INSTANCE = new SupplierFactory();

   public SupplierFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new SegmentIntegrationHandler();
   }
}
