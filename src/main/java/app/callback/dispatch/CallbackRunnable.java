/*
 * Runnable that passes one stored Response to the listener of a callback's holder, reading the
 * holder's shared invoked flag so that later runs against the same holder skip delivery.
 */
package app.callback.dispatch;

import java.util.Objects;

import result.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    public final ResponseCallbacks.Callback handler;
    public final Response response;

    public CallbackRunnable(ResponseCallbacks.Callback cb, Response response) {
        this.handler = cb;
        this.response = response;
    }

    @Override
    public final void run() {
        ResponseCallbacks.CallbackHolder holder = this.handler.holder;
        Response result = this.response;
        Objects.requireNonNull(holder);
        Intrinsics.checkNotNullParameter(result, "response");
        // Deliver the response only once
        if (!holder.invoked.get()) {
            // The flag is raised before the listener runs, so a listener that triggers another run
            // already finds it set.
            holder.invoked.set(true);
            holder.listener.invoke(result);
        }
    }
}
