/*
 * Builds the LifecycleObserver that parserHolder caches with no arguments; StreamFactory reads it
 * when it builds the CallbackDispatcher.
 */
package app.services;

import lifecycle.LifecycleObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParserFactory extends Lambda implements Function0 {
   public static final ParserFactory INSTANCE = new ParserFactory();

   public ParserFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new LifecycleObserver();
   }
}
