// Stand-in for kotlinx.coroutines' internal marker symbol (R8 name rj.q_2; internal in the served
// library): a named constant compared by identity.
package rj

class q_2(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
