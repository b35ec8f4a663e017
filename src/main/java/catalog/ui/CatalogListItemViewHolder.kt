/*
 * Holds a list-item view typed to CatalogListItemUiModel along with a listener, and adds no
 * binding of its own.
 */
package catalog.ui

import android.view.View
import app.recycler.StatefulViewHolder as BaseViewHolder

class CatalogListItemViewHolder(
    view: View,
    val listener: CatalogListItemListener
) : BaseViewHolder<CatalogListItemUiModel>(view) {

}
