package app.services;

import configuration.ConfigStore;
import configuration.ConfigurationHandler;
import event.EventBundle;
import lg.i_2;
import metrics.MetricsReporter;
import noop.NullObserver;
import pipeline.PipelineBuilder;
import scope.ScopeManager;
import time.TimeSource;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ConfigurationHandler that many other factories read through cacheHolder.
 */
public final class CacheFactory extends k_2 implements a_2 {
   public static final CacheFactory INSTANCE = new CacheFactory();

   public CacheFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      // sessionHolder yields the PipelineBuilder, not a session.
      PipelineBuilder pipelineBuilder = (PipelineBuilder) ((i_2) ServiceLocator.sessionHolder).getValue();
      TimeSource timeSource = ServiceDefaults.DEFAULT.timeSource();
      ConfigStore configStore = (ConfigStore) ((i_2) ServiceLocator.poolHolder).getValue();
      NullObserver nullObserver = NullObserver.INSTANCE;
      // timerHolder yields the MetricsReporter.
      MetricsReporter metricsReporter = (MetricsReporter) ((i_2) ServiceLocator.timerHolder).getValue();
      EventBundle eventBundle = locator.getBundleHolder();
      ScopeManager scopeManager = locator.getScopeHolder();
      // Argument order must match the ConfigurationHandler constructor.
      return new ConfigurationHandler(pipelineBuilder, timeSource, configStore, nullObserver, metricsReporter, eventBundle, scopeManager);
   }
}
