/*
 * Builds the Reducer that tracerHolder caches with no arguments; ViewFactory passes it to the
 * SessionHandler as its first argument.
 */
package app.services;

import state.Reducer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TracerFactory extends Lambda implements Function0 {
   public static final TracerFactory INSTANCE = new TracerFactory();

   public TracerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new Reducer();
   }
}
