/*
 * Long-press callback for the increase control that passes its item to the holder listener's
 * onItemRemoved.
 */
package cart.ui

import cart2.BasicCartItem

class AltCartItemIncreaseLongClickAction(private val holder: AltCartItemViewHolder,
                                         private val item: BasicCartItem) :
    () -> Unit {
    override fun invoke() {
        holder.listener.onItemRemoved(item)

    }
}
