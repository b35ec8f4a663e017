package app.util;

import coroutines.Continuation;
import lang.Unit;

/**
 * Source of values that are delivered to a {@link FlowCollector}.
 */
public interface Flow<T> {

    /**
     * Returns the coroutine suspension marker while suspended, otherwise a completion value.
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
