/*
 * Holds a product-item view typed to CatalogProductItemUiModel along with its listener, and
 * defines no binding logic itself.
 */
package catalog.ui

import android.view.View
import app.recycler.StatefulViewHolder as BaseViewHolder

class CatalogProductItemViewHolder(
    view: View,
    val listener: CatalogProductItemListener
) : BaseViewHolder<CatalogProductItemUiModel>(view) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
