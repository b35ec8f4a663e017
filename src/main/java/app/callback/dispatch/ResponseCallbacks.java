/*
 * Callback builds its own CallbackHolder around the listener, and everything sharing that holder
 * sees one invoked flag.
 */
package app.callback.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import result.Response;

/**
 * Stand-in for the session-recording SDK's internal response callbacks (not on Maven Central): a
 * listener for a REST response, wrapped so that CallbackRunnable delivers it once.
 */
public final class ResponseCallbacks {
    private ResponseCallbacks() {
    }

    /** The listener and whether it has been called. */
    public static final class CallbackHolder {
        /**
         * Starts false; being atomic, a compare-and-set lets exactly one of several threads claim
         * delivery.
         */
        public final AtomicBoolean invoked = new AtomicBoolean(false);
        public final Function1<Response, ?> listener;

        public CallbackHolder(Function1<Response, ?> listener) {
            this.listener = listener;
        }
    }

    /** A callback over one holder; every CallbackRunnable made from it shares the holder. */
    public static final class Callback {
        public final CallbackHolder holder;

        /**
         * A new holder per Callback, so two Callbacks over one listener keep separate flags.
         */
        public Callback(Function1<Response, ?> listener) {
            this.holder = new CallbackHolder(listener);
        }
    }
}
