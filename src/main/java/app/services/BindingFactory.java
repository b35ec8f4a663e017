/*
 * Builds the EventSink that bindingHolder caches with no arguments, so resolving it never forces
 * another factory to run.
 */
package app.services;

import eventbus.EventSink;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingFactory extends Lambda implements Function0 {
   public static final BindingFactory INSTANCE = new BindingFactory();

   public BindingFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new EventSink();
   }
}
