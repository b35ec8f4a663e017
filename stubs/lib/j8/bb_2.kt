// Stand-in for a Play services measurement flag holder (R8 name j8.bb_2; not served under this name):
// bb_2.d.c.a() gives the flag set (a j8.cb_2) that a merged supplier of the app reads.
package j8

class bb_2 {
    class Holder {
        private val flags = cb_2()

        fun a(): Any = flags
    }

    @JvmField
    val c = Holder()

    companion object {
        @JvmField
        val d = bb_2()
    }
}
