/*
 * Receiver side of a flow, where each value arrives through the suspending emit.
 */
package app.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
