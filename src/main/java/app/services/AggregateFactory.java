/*
 * Builds the IdentifyHandler that factoryHolder caches from the locator's shared EventBundle and a
 * new Counter created here with 0.
 */
package app.services;

import counter.Counter;
import event.EventBundle;
import session.IdentifyHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AggregateFactory extends Lambda implements Function0 {
   public static final AggregateFactory INSTANCE = new AggregateFactory();

   public AggregateFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      EventBundle eventBundle = ServiceLocator.INSTANCE.getBundleHolder();
      Counter counter = new Counter(0);
      return new IdentifyHandler(eventBundle, counter);
   }
}
