package app.services;

import rendering.ViewRenderer;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ViewRenderer used by the screenshot environment.
 */
public final class LoggerFactory extends k_2 implements a_2 {
   public static final LoggerFactory INSTANCE = new LoggerFactory();

   public LoggerFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new ViewRenderer();
   }
}
