package app.services;

import lg.i_2;
import pipeline.PipelineBuilder;
import storage.DataStore;
import xg.a_2;
import yg.k_2;

/**
 * Builds the PipelineBuilder over the data store held in SelectStoreFragment.
 */
public final class SessionFactory extends k_2 implements a_2 {
   public static final SessionFactory INSTANCE = new SessionFactory();

   public SessionFactory() {
      super(0);
   }

   @Override
   public Object l() {
      DataStore dataStore = (DataStore) ((i_2) SelectStoreFragment.dataStoreHolder).getValue();
      return new PipelineBuilder(dataStore);
   }
}
