/*
 * Click callback for the remove control that hands its item to the holder listener's
 * onItemSelected.
 */
package cart.ui

import cart2.BasicCartItem

class AltCartItemRemoveClickAction(private val holder: AltCartItemViewHolder,
                                   private val item: BasicCartItem) : () -> Unit {
    override fun invoke() {
        holder.listener.onItemSelected(item)
    }
}
