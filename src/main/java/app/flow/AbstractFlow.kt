package app.flow

import app.internal.SafeCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : Flow<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Wraps the downstream collector with the collecting coroutine's context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // BlockFlow is the only subclass; its block receives the wrapped collector
            (this as BlockFlow<T>).block(safeCollector)
        } finally {
            // Runs even when the block throws or is cancelled, so the wrapper is always released.
            safeCollector.releaseIntercepted()
        }
    }
}
