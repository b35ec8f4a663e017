/*
 * Click callback for the increase control that passes its item to the holder listener's
 * onQuantityIncreased.
 */
package cart.ui

import cart2.BasicCartItem

class AltCartItemIncreaseClickAction(private val holder: AltCartItemViewHolder,
                                     private val item: BasicCartItem) :
    () -> Unit {
    override fun invoke() {
        holder.listener.onQuantityIncreased(item)
    }
}
