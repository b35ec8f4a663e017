package app.services;

import app.bridge.BridgeHolder;
import xg.a_2;
import yg.k_2;

/**
 * Builds the BridgeHolder shared by ContextFactory and DispatcherFactory.
 */
public final class BuilderFactory extends k_2 implements a_2 {
   public static final BuilderFactory INSTANCE = new BuilderFactory();

   public BuilderFactory() {
      super(0);
   }

   @Override
   public Object l() {
      return new BridgeHolder();
   }
}
