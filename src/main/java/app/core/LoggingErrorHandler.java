/*
 * Subscriber that sends every error, with its context, to ErrorReporting and returns true; the
 * scheduler and active flag go straight to the base class.
 */
package app.core;

import app.utils.ErrorReporting;

import results.UnitValue;

import async.Scheduler;

public class LoggingErrorHandler extends BaseSubscriber<UnitValue> {
    @Override
    public boolean onError(Throwable th) {
        ErrorReporting.report(this.context, th);
        return true;
    }

    public LoggingErrorHandler(Scheduler scheduler, boolean active) {
        super(scheduler, active);
    }
}
