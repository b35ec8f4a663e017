/*
 * Row holder that keeps the group click callback for its item.
 */
package showcase

import app.recycler.StatefulViewHolder as BaseViewHolder
import android.view.View

class GroupProductViewHolder(
    itemView: View,
    val onItemClick: (GroupProductUiModel) -> Unit
) : BaseViewHolder<GroupProductUiModel>(itemView)
