package app.coroutine.cancel;

import app.core.CoroutineDebug;
import app.core.Job2;
import app.core.RequestSource;

import java.util.concurrent.CancellationException;

import runtime.Checks;

/**
 * Cancellation tied to the Job2 it came from. Equality and hashing use the message, job and cause
 * together, so equal instances also hash alike.
 */
public final class JobCancellationException extends CancellationException implements RequestSource {
    public final Job2 job;

    public JobCancellationException(String message, Throwable cause, Job2 job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public Throwable createCopy() {
        // Returns null unless debug mode is on. The copy takes this exception as its cause, so its
        // stack trace stays reachable.
        JobCancellationException cancellationException = null;
        if (CoroutineDebug.enabled) {
            String message = getMessage();
            Checks.checkNotNull(message);
            cancellationException = new JobCancellationException(message, this, this.job);
        }
        return cancellationException;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException other = (JobCancellationException) obj;
                if (!Checks.areEqual(other.getMessage(), getMessage()) || !Checks.areEqual(other.job, this.job) || !Checks.areEqual(other.getCause(), getCause())) {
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
        // Outside debug mode the stack walk is skipped and the trace left empty, which keeps
        // construction cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        // The message must be non-null here because the constructor does not check it. A null
        // cause adds 0.
        String message = getMessage();
        Checks.checkNotNull(message);
        int hashCode = (this.job.hashCode() + (message.hashCode() * 31)) * 31;
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
