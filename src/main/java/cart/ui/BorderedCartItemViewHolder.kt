/*
 * Holder for DetailedCartItem rows, with a public listener that receives the stepper and click
 * events set up when CartMultiItemAdapter binds a row.
 */
package cart.ui

import app.recycler.StatefulViewHolder as BaseViewHolder
import android.view.View
import cart2.CartItemListener
import cart2.DetailedCartItem

class BorderedCartItemViewHolder(view: View, @JvmField val listener: CartItemListener) :
    BaseViewHolder<DetailedCartItem>(view) {
  companion object {
    const val viewType = 0
  }
}
