package app.rpc;

import android.util.Log;

import tracking.PendingRequest;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

/**
 * Runs one of three actions chosen by kind; target must be the type that kind casts to
 * (TaskCompletionSource, Runnable or PendingRequest), otherwise run throws ClassCastException.
 */
public final class RpcTask implements Runnable {
    public final int kind;
    public final Object target;

    public RpcTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Logs only when this call completed the callback; if a result or error was
                // already set, trySetException returns false and the timeout stays silent.
                if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            default:
                ((PendingRequest) this.target).scheduled = null;
                return;
        }
    }
}
