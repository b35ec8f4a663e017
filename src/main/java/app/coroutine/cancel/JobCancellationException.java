/*
 * Cancellation exception that carries its Job, with both copying and stack capture gated on
 * CoroutineDebug.enabled.
 */
package app.coroutine.cancel;

import app.core.CoroutineDebug;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CopyableThrowable;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancellation tied to the Job it came from. Equality and hashing use the message, job and cause
 * together, so equal instances also hash alike.
 */
public final class JobCancellationException extends CancellationException implements CopyableThrowable {
    public final Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // A null cause is skipped, which leaves the cause unset so getCause returns null.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public Throwable createCopy() {
        // Returns null when debug mode is off. Otherwise the copy has the same message and job,
        // with this exception as its cause.
        JobCancellationException cancellationException = null;
        if (CoroutineDebug.enabled) {
            String message = getMessage();
            Intrinsics.checkNotNull(message);
            cancellationException = new JobCancellationException(message, this, this.job);
        }
        return cancellationException;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal. Otherwise only another JobCancellationException can
        // match, and only when message, job and cause are all equal under null-safe comparison.
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException other = (JobCancellationException) obj;
                if (!Intrinsics.areEqual(other.getMessage(), getMessage()) || !Intrinsics.areEqual(other.job, this.job) || !Intrinsics.areEqual(other.getCause(), getCause())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public Throwable fillInStackTrace() {
        if (CoroutineDebug.enabled) {
            return super.fillInStackTrace();
        }
        // With debug off, no stack is captured and the trace is left empty, which keeps frequent
        // cancellations cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        // The message must be non-null, or checkNotNull throws. For example, job hash 1, message
        // hash 2 and no cause give (1 + 2 * 31) * 31 = 1953.
        String message = getMessage();
        Intrinsics.checkNotNull(message);
        int hashCode = (this.job.hashCode() + (message.hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
