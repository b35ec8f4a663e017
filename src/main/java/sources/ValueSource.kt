/*
 * Wraps one fixed value; Current keeps a volatile reference, so a source stored by one thread is
 * what later loads on other threads return.
 */
package sources

/** A supplied value; [current] holds the source in force, replaced as a whole. */
class ValueSource(private val value: Any?) {
    fun value(): Any? = value

    class Current(@Volatile private var source: ValueSource) {
        fun load(): ValueSource = source
        fun store(newSource: ValueSource) { source = newSource }
    }

    companion object {
        @JvmField
        val current = Current(ValueSource(null))
    }
}
