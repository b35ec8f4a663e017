/*
 * Passes a click to the holder that matches the row kind, casting both the holder and the value to
 * that kind's types.
 */
package showcase

import android.view.View
import catalog.ui.CatalogProductItemUiModel
import catalog.ui.CatalogProductItemViewHolder

/**
 * Tap on a row of ProductAdapterDelegate. kind 0: a size row, whose holder's callback gets the
 * size; kind 1: a catalog product row, whose holder's listener gets the product.
 */
class ProductClickListener(
    private val viewHolder: Any,
    private val value: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every kind other than 0 takes the product branch, so a holder or value that does not
        // match the chosen kind fails with ClassCastException on click.
        when (kind) {
            0 -> (viewHolder as ProductSizeViewHolder).onItemClick(value as ProductSizeUiModel)
            else -> (viewHolder as CatalogProductItemViewHolder).listener.onProductSelected(value as CatalogProductItemUiModel)
        }
    }
}
