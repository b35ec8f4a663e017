/*
 * Row holder that keeps the size click callback for its item.
 */
package showcase

import app.recycler.StatefulViewHolder as BaseViewHolder
import android.view.View

class ProductSizeViewHolder(
    itemView: View,
    val onItemClick: (ProductSizeUiModel) -> Unit
) : BaseViewHolder<ProductSizeUiModel>(itemView)
