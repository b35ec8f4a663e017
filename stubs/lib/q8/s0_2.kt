// Stand-in for the Play services measurement flag supplier (R8 name q8.s0_2; not served under this
// name): the supplier interface that merged classes of the app implement.
package q8

interface s0_2 {
    /** The supplied flag value. */
    fun a(): Any?
}
