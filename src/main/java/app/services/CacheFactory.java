/*
 * Builds the ConfigurationHandler that cacheHolder caches and that several other factories read
 * through getCacheHolder. It reads a PipelineBuilder, ConfigStore and MetricsReporter straight
 * from their Lazy fields, gets a TimeSource from ServiceDefaults, and takes the shared EventBundle
 * and ScopeManager through getters.
 */
package app.services;

import configuration.ConfigStore;
import configuration.ConfigurationHandler;
import event.EventBundle;
import kotlin.Lazy;
import metrics.MetricsReporter;
import noop.NullObserver;
import pipeline.PipelineBuilder;
import scope.ScopeManager;
import time.TimeSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheFactory extends Lambda implements Function0 {
   public static final CacheFactory INSTANCE = new CacheFactory();

   public CacheFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // On first use, reading sessionHolder runs SessionFactory, which needs the DataStore held by
      // SelectStoreFragment.
      PipelineBuilder pipelineBuilder = (PipelineBuilder) ((Lazy) ServiceLocator.sessionHolder).getValue();
      TimeSource timeSource = ServiceDefaults.DEFAULT.timeSource();
      ConfigStore configStore = (ConfigStore) ((Lazy) ServiceLocator.poolHolder).getValue();
      NullObserver nullObserver = NullObserver.INSTANCE;
      MetricsReporter metricsReporter = (MetricsReporter) ((Lazy) ServiceLocator.timerHolder).getValue();
      EventBundle eventBundle = locator.getBundleHolder();
      // getScopeHolder may run ScopeFactory, which in turn needs the EventBundle,
      // BridgeInterfaceHandler, ConfigStore and ChannelStore.
      ScopeManager scopeManager = locator.getScopeHolder();
      return new ConfigurationHandler(pipelineBuilder, timeSource, configStore, nullObserver, metricsReporter, eventBundle, scopeManager);
   }
}
