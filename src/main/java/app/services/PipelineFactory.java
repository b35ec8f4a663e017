/*
 * Builds the ScreenshotPipeline that pipelineHolder caches, which getPipelineHolder returns cast
 * to PipelineHandler. It combines a ReportSink and a DataStore from SelectStoreFragment with the
 * shared ConfigurationHandler, EventBundle, IdentifyHandler and ReferrerHandler from the locator,
 * plus the TimerSource, Screen and ExceptionReporter singletons.
 */
package app.services;

import configuration.ConfigurationHandler;
import display.Screen;
import errors.ExceptionReporter;
import event.EventBundle;
import kotlin.Lazy;
import referrer.ReferrerHandler;
import reporting.ReportSink;
import sdk.internal.engine.core.flow.pipeline.ScreenshotPipeline;
import session.IdentifyHandler;
import storage.DataStore;
import timer.TimerSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PipelineFactory extends Lambda implements Function0 {
   public static final PipelineFactory INSTANCE = new PipelineFactory();

   public PipelineFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      Lazy processorHolder = ServiceLocator.processorHolder;
      SelectStoreFragment registry = SelectStoreFragment.registry;
      // reportSink is a plain static field, not a Lazy, so the pipeline gets whatever value
      // SelectStoreFragment holds when this factory first runs.
      ReportSink reportSink = SelectStoreFragment.reportSink;
      // SessionFactory reads the same dataStoreHolder, so the PipelineBuilder and this pipeline
      // share one DataStore.
      DataStore dataStore = (DataStore) ((Lazy) SelectStoreFragment.dataStoreHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      EventBundle eventBundle = locator.getBundleHolder();
      IdentifyHandler identifyHandler = locator.getFactoryHolder();
      ReferrerHandler referrerHandler = locator.getRegistryHolder();
      TimerSource timerSource = TimerSource.INSTANCE;
      // These three singletons are passed as they are, so none of them needs another factory to
      // run.
      Screen screen = Screen.DEFAULT;
      ExceptionReporter exceptionReporter = ExceptionReporter.INSTANCE;
      return new ScreenshotPipeline(reportSink, dataStore, configurationHandler, eventBundle, identifyHandler, referrerHandler, timerSource, screen, exceptionReporter);
   }
}
