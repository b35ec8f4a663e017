/*
 * Holder for BasicCartItem rows whose listener field, exposed through @JvmField, is the target of
 * every Alt click callback.
 */
package cart.ui

import app.recycler.StatefulViewHolder as BaseViewHolder
import android.view.View
import cart2.BasicCartItem
import cart2.CartItemListener

class AltCartItemViewHolder(view: View, @JvmField val listener: CartItemListener) : BaseViewHolder<BasicCartItem>(view) {
    companion object {
        const val viewType = 0
    }
}
