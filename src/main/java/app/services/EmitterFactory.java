package app.services;

import rendering.RendererFactory;
import xg.a_2;
import yg.k_2;

/**
 * Builds the RendererFactory; it takes no other services.
 */
public final class EmitterFactory extends k_2 implements a_2 {
   public static final EmitterFactory INSTANCE = new EmitterFactory();

   public EmitterFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new RendererFactory();
   }
}
