package app.util;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Receives the values emitted by a {@link Flow}.
 */
public interface FlowCollector<T> {
    /**
     * Like collect, may return the suspension marker instead of completing.
     */
    Object emit(T value, Continuation<? super Unit> continuation);
}
