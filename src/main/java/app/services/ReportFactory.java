/*
 * Builds the ResourceProvider that reportHolder caches from the shared ChannelStore, a TimeSource
 * from ServiceDefaults, the ClockSource singleton, the pipeline in pipelineHolder and the shared
 * ScopeManager. ProcessorFactory reads reportHolder, so this runs while the ChannelManager is
 * being built.
 */
package app.services;

import channel.ChannelStore;
import clock.ClockSource;
import pipeline.PipelineHandler;
import resource.ResourceProvider;
import scope.ScopeManager;
import time.TimeSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportFactory extends Lambda implements Function0 {
   public static final ReportFactory INSTANCE = new ReportFactory();

   public ReportFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      ChannelStore channelStore = locator.getChannelHolder();
      TimeSource timeSource = ServiceDefaults.DEFAULT.timeSource();
      ClockSource clockSource = ClockSource.INSTANCE;
      // On first use, getPipelineHolder runs PipelineFactory, which pulls in the DataStore,
      // ConfigurationHandler, IdentifyHandler and ReferrerHandler.
      PipelineHandler pipelineHandler = locator.getPipelineHolder();
      ScopeManager scopeManager = locator.getScopeHolder();
      return new ResourceProvider(channelStore, timeSource, clockSource, pipelineHandler, scopeManager);
   }
}
