/*
 * Orders cart items by sortKey through MiscUtils.compareNullable; a null item throws
 * NullPointerException.
 */
package app.cart5

import app.util.MiscUtils
import cart2.CartItem2

class CartItemComparator<T> : Comparator<CartItem2?> {
    override fun compare(o1: CartItem2?, o2: CartItem2?): Int {
        return MiscUtils.compareNullable(o1!!.sortKey, o2!!.sortKey)
    }
}
