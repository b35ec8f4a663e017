/*
 * Stream contract where collect delivers values to the supplied collector.
 */
package app.flow

interface Flow<T> {
    suspend fun collect(collector: FlowCollector<T>)
}
