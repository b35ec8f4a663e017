/*
 * Click callback used as a plain function: it forwards itemToDecrease to the holder's listener,
 * but only while cartItem's quantity is at least 1.
 */
package cart.ui

import cart2.BasicCartItem

class AltCartItemDecreaseClickAction(private val cartItem: BasicCartItem,
                                     private val holder: AltCartItemViewHolder,
                                     private val itemToDecrease: BasicCartItem) :
    () -> Unit {
    override fun invoke() {
        if (cartItem.quantity >= 1) {
            holder.listener.onItemAdded(itemToDecrease)
        }
    }
}
