// Stand-in for a Play services measurement flag set (R8 name j8.cb_2; not served under this name).
// Without the measurement service the flag keeps its neutral default.
package j8

class cb_2 {
    fun a(): Any? = null
}
