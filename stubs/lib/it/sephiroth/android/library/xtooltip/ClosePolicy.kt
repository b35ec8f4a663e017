// Stand-in for the tooltip library's it.sephiroth.android.library.xtooltip.ClosePolicy (not on Maven
// Central): when a tooltip closes on a touch, and whether it consumes that touch.
package it.sephiroth.android.library.xtooltip

class ClosePolicy(val inside: Boolean, val outside: Boolean, val consume: Boolean) {
    companion object {
        /** Closes on a touch anywhere and consumes it (the policy the cart's change menu uses). */
        @JvmField
        val c = ClosePolicy(inside = true, outside = true, consume = true)
    }
}
