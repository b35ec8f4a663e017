/*
 * Acts as the thread's uncaught-exception hook: it tags the error tracker with the device's
 * Android id, records the crash, stores a "crash_recorded" flag in the repository and logs it,
 * then passes the original throwable to the handler it wraps. If any recording step throws, that
 * failure is reported through Firebase Crashlytics and the logger. The wrapped handler still runs
 * unless that reporting also throws.
 */
package app.crash;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import tracking.ErrorTracker;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ServiceHolder crashContext;
    /**
     * Previous handler. It may be null, and then the method returns once recording is done.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(ServiceHolder context, Thread.UncaughtExceptionHandler handler) {
        this.crashContext = context;
        this.defaultHandler = handler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        ServiceHolder serviceHolder = this.crashContext;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        Intrinsics.checkNotNullParameter(serviceHolder, "this$0");
        try {
            // A null throwable is replaced by a placeholder only for recording. The wrapped
            // handler later receives the original value, which may be null.
            Throwable crash = throwable == null ? new Throwable("Application crash: reason not found") : throwable;
            try {
                // A failure to read or set the user id is recorded on its own and does not stop
                // the crash itself from being recorded.
                ErrorTracker.setUserId(serviceHolder.getService().getAndroidId());
            } catch (Throwable userError) {
                ErrorTracker.recordException(userError);
            }
            ErrorTracker.recordException(crash);
            serviceHolder.getRepository().putFlag("crash_recorded", true);
            Logger2.INSTANCE.log(" crash occurred during previous execution recorded");
            if (uncaughtExceptionHandler == null) {
                return;
            }
        } catch (Throwable th) {
            // If recording itself failed, that failure is recorded as a non-fatal before delegating.
            try {
                FirebaseCrashlytics.getInstance().recordException(th);
                Logger2.INSTANCE.logException(th);
            } catch (Throwable th2) {
                // When reporting the recording failure also fails, the wrapped handler still runs
                // first and the reporting error is rethrown afterwards.
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
                throw th2;
            }
            if (uncaughtExceptionHandler == null) {
                return;
            }
        }
        uncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
