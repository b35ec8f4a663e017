package app.services;

import configuration.ConfigurationHandler;
import display.Screen;
import errors.ExceptionReporter;
import event.EventBundle;
import lg.d_2;
import lg.i_2;
import referrer.ReferrerHandler;
import reporting.ReportSink;
import sdk.internal.engine.core.flow.pipeline.ScreenshotPipeline;
import session.IdentifyHandler;
import storage.DataStore;
import timer.TimerSource;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ScreenshotPipeline from the report sink and data store in SelectStoreFragment plus
 * the configuration, events, identity and referrer services.
 */
public final class PipelineFactory extends k_2 implements a_2 {
   public static final PipelineFactory INSTANCE = new PipelineFactory();

   public PipelineFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      d_2 processorHolder = ServiceLocator.processorHolder;
      SelectStoreFragment registry = SelectStoreFragment.registry;
      ReportSink reportSink = SelectStoreFragment.reportSink;
      // The data store comes from SelectStoreFragment's holder, not from ServiceLocator.
      DataStore dataStore = (DataStore) ((i_2) SelectStoreFragment.dataStoreHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      EventBundle eventBundle = locator.getBundleHolder();
      IdentifyHandler identifyHandler = locator.getFactoryHolder();
      ReferrerHandler referrerHandler = locator.getRegistryHolder();
      TimerSource timerSource = TimerSource.INSTANCE;
      Screen screen = Screen.DEFAULT;
      ExceptionReporter exceptionReporter = ExceptionReporter.INSTANCE;
      // Timer, screen and exception reporter are fixed shared instances, not services resolved
      // through holders.
      return new ScreenshotPipeline(reportSink, dataStore, configurationHandler, eventBundle, identifyHandler, referrerHandler, timerSource, screen, exceptionReporter);
   }
}
