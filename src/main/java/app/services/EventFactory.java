/*
 * Builds the AutoIntegrationHandler that eventHolder caches; ContextFactory and ViewFactory both
 * read it, so the facade and the SessionHandler share it.
 */
package app.services;

import integration.AutoIntegrationHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventFactory extends Lambda implements Function0 {
   public static final EventFactory INSTANCE = new EventFactory();

   public EventFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new AutoIntegrationHandler();
   }
}
