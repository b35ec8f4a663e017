package app.services;

import lifecycle.LifecycleObserver;
import xg.a_2;
import yg.k_2;

/**
 * Builds the LifecycleObserver; it takes no other services.
 */
public final class ParserFactory extends k_2 implements a_2 {
   public static final ParserFactory INSTANCE = new ParserFactory();

   public ParserFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new LifecycleObserver();
   }
}
