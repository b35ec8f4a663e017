/*
 * A flow whose collection runs the given block with a wrapped collector.
 */
package app.flow

class BlockFlow<T>(val block: suspend (FlowCollector<T>) -> Unit) : AbstractFlow<T>()
