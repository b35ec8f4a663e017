/*
 * Builds the AutoCaptureHandler that sinkHolder caches from the shared EventBundle and
 * EventLoader, the ScreenshotEnvironment in dispatcherHolder, the shared ConfigurationHandler and
 * the AutomaticEventDetector in sessionManagerHolder. It joins the screenshot services with the
 * session and event-detection services.
 */
package app.services;

import capture.AutoCaptureHandler;
import configuration.ConfigurationHandler;
import detection.AutomaticEventDetector;
import event.EventBundle;
import event.EventLoader;
import kotlin.Lazy;
import screenshot.ScreenshotEnvironment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SinkFactory extends Lambda implements Function0 {
   public static final SinkFactory INSTANCE = new SinkFactory();

   public SinkFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      EventBundle eventBundle = locator.getBundleHolder();
      EventLoader eventLoader = (EventLoader) ((Lazy) ServiceLocator.loaderHolder).getValue();
      // On first use, reading dispatcherHolder runs DispatcherFactory, which builds the screenshot
      // target, source, cache, renderers and BridgeHolder.
      ScreenshotEnvironment environment = (ScreenshotEnvironment) ((Lazy) ServiceLocator.dispatcherHolder).getValue();
      ConfigurationHandler configurationHandler = locator.getCacheHolder();
      AutomaticEventDetector detector = (AutomaticEventDetector) ((Lazy) ServiceLocator.sessionManagerHolder).getValue();
      return new AutoCaptureHandler(eventBundle, eventLoader, environment, configurationHandler, detector);
   }
}
