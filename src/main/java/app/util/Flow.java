package app.util;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Source of values that are delivered to a {@link FlowCollector}.
 */
public interface Flow<T> {

    /**
     * Returns the coroutine suspension marker while suspended, otherwise a completion value.
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
