// Stand-in for the Play services measurement flag registry (R8 name q8.u0_2; not served under this
// name): suppliers touch b_5 so the registry is loaded before they read a flag.
package q8

object u0_2 {
    @JvmField
    val b_5: Any? = null
}
