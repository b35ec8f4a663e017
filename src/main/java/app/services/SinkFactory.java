package app.services;

import capture.AutoCaptureHandler;
import configuration.ConfigurationHandler;
import detection.AutomaticEventDetector;
import event.EventBundle;
import event.EventLoader;
import lg.i_2;
import screenshot.ScreenshotEnvironment;
import xg.a_2;
import yg.k_2;

/**
 * Builds the AutoCaptureHandler from the event bundle and loader, the screenshot environment, the
 * configuration and the event detector.
 */
public final class SinkFactory extends k_2 implements a_2 {
   public static final SinkFactory INSTANCE = new SinkFactory();

   public SinkFactory() {
      super(0);
   }

   @Override
   public Object l() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      EventBundle eventBundle = locator.getBundleHolder();
      EventLoader eventLoader = (EventLoader) ((i_2) ServiceLocator.loaderHolder).getValue();
      ScreenshotEnvironment environment = (ScreenshotEnvironment) ((i_2) ServiceLocator.dispatcherHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      // sessionManagerHolder yields the AutomaticEventDetector, not a session manager.
      AutomaticEventDetector detector = (AutomaticEventDetector) ((i_2) ServiceLocator.sessionManagerHolder).getValue();
      return new AutoCaptureHandler(eventBundle, eventLoader, environment, configurationHandler, detector);
   }
}
