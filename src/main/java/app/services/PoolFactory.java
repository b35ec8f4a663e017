/*
 * Builds the ConfigStore that poolHolder caches with the NullObserver singleton; CacheFactory and
 * ScopeFactory both read poolHolder, so they get this one store.
 */
package app.services;

import configuration.ConfigStore;
import noop.NullObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PoolFactory extends Lambda implements Function0 {
   public static final PoolFactory INSTANCE = new PoolFactory();

   public PoolFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ConfigStore(NullObserver.INSTANCE);
   }
}
