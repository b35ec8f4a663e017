// Stand-in for an internal of Firebase Remote Config (not served on Maven Central) that the
// R8-merged order.remote.OrderInputMapper names under a renamed package; called members only.
package state

object StateHolder {
    @JvmField
    var value: Any? = null
}
