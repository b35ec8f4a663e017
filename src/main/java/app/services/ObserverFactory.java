package app.services;

import rendering.RendererSource;
import xg.a_2;
import yg.k_2;

/**
 * Builds the RendererSource; it takes no other services.
 */
public final class ObserverFactory extends k_2 implements a_2 {
   public static final ObserverFactory INSTANCE = new ObserverFactory();

   public ObserverFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new RendererSource();
   }
}
