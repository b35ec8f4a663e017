package app.services;

import integration.AutoIntegrationHandler;
import xg.a_2;
import yg.k_2;

/**
 * Builds the AutoIntegrationHandler; it takes no other services.
 */
public final class EventFactory extends k_2 implements a_2 {
   public static final EventFactory INSTANCE = new EventFactory();

   public EventFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new AutoIntegrationHandler();
   }
}
