/*
 * Bare holder for the short-seller row; CatalogShortSellerDelegate reads and fills its views
 * directly.
 */
package catalog.ui

import android.view.View
import app.recycler.StatefulViewHolder as BaseViewHolder

class CatalogShortSellerViewHolder(
    view: View
) : BaseViewHolder<CatalogShortSellerUiModel>(view) {

}
