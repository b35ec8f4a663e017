/*
 * Runnable that logs a debug message, then notifies the listeners in the host's callback registry,
 * through onSettled, that the application has settled.
 */
package lifecycle;

import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect;
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity;

import kotlin.collections.CollectionsKt;
import logging.DebugLog;
import loglevel.LogLevelChecker;
import session.SessionHandler;

public final class SettleLifecycleTask implements Runnable {
   @Override
   public final void run() {
      DebugLog logger = DebugLog.INSTANCE;
      LogAspect logAspect=LogAspect.LIFECYCLE;
      LogSeverity severity=LogSeverity.DEBUG;
      // The message is built and logged only when the checker's ordinal for this aspect and
      // severity is 0.
      if (LogLevelChecker.ordinalOf(DebugLog.logAllowance(logAspect, false, severity)) == 0) {
         DebugLog.log(logAspect, severity, "SDKLifecycleHandler",
               "letApplicationSettle(): application is settled and its closed" + ", [logAspect: " + logAspect + ']');
      }
      // Session handlers are notified last.
      CallbackRegistry.invokeOrdered(this.host.callbackRegistry, null, CollectionsKt.listOf(SessionHandler.class), SettleCallback.INSTANCE, 1);
   }

   public SettleLifecycleTask(SdkHost host) {
      this.host = host;
   }

   public final SdkHost host;
}
