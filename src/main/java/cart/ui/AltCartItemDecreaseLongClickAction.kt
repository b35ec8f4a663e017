/*
 * Long-press callback for the decrease control that passes its item to the holder listener's
 * onQuantityDecreased.
 */
package cart.ui

import cart2.BasicCartItem

class AltCartItemDecreaseLongClickAction(private val holder: AltCartItemViewHolder,
                                         private val item: BasicCartItem) :
        () -> Unit {
    override fun invoke() {
        holder.listener.onQuantityDecreased(item)
    }
}
