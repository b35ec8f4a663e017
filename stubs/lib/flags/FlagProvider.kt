// Stand-in for an internal of Firebase Remote Config (not served on Maven Central) that the
// R8-merged order.remote.OrderInputMapper names under a renamed package; called members only.
package flags

class FlagProvider private constructor() {
    private var value: Flag = Flag(false)

    fun current(): Flag = value

    class Flag(private val enabled: Boolean) {
        fun readValue(): Any = enabled
    }

    companion object {
        @JvmField
        val instance = FlagProvider()
    }
}
