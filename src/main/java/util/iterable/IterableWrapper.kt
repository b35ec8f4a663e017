/*
 * Holds an iterable of elements and runs the initializer once, at construction.
 */
package util.iterable

import support.Initializer

class IterableWrapper(
    initializer: Initializer,
    override val elements: Iterable<Any?>
) : ElementsHolder {
    init {
        initializer.initialize()
    }
}
