/*
 * Sits between a flow and its downstream collector: every emit first compares the Job of the
 * emitting coroutine with the Job recorded at collect time and forwards the value only if they
 * match.
 */
package app.internal

import app.flow.FlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a flow's downstream collector with the context of the coroutine that collects: values may
 * only be emitted from that coroutine, so a flow cannot hand values over from another one.
 */
class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    private val collectContext: CoroutineContext
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Jobs are compared by identity; a mismatch throws IllegalStateException before downstream
        // sees the value, and two contexts without any Job both give null and pass.
        check(currentCoroutineContext()[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine is not allowed"
        }
        collector.emit(value)
    }

    /** Called when the collection ends; this wrapper holds no continuation to release. */
    fun releaseIntercepted() {}
}
