/*
 * Builds the PipelineBuilder that sessionHolder caches around the DataStore in
 * SelectStoreFragment.dataStoreHolder; CacheFactory reads sessionHolder, so this runs while the
 * ConfigurationHandler is first being built.
 */
package app.services;

import kotlin.Lazy;
import pipeline.PipelineBuilder;
import storage.DataStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionFactory extends Lambda implements Function0 {
   public static final SessionFactory INSTANCE = new SessionFactory();

   public SessionFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      DataStore dataStore = (DataStore) ((Lazy) SelectStoreFragment.dataStoreHolder).getValue();
      return new PipelineBuilder(dataStore);
   }
}
