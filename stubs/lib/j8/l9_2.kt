// Stand-in for a Play services measurement flag holder (R8 name j8.l9_2; not served under this name):
// l9_2.d.a() gives the current flag values that the merged supplier classes read. Without the
// measurement service every flag keeps its neutral default.
package j8

class l9_2 {
    class Flags {
        fun o(): Long = 0L
        fun b(): Long = 0L
        fun B(): Any? = null
    }

    private val flags = Flags()

    fun a(): Flags = flags

    companion object {
        @JvmField
        val d = l9_2()
    }
}
