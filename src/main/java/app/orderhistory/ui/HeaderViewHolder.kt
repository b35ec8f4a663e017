/*
 * Stateful view holder for header rows that carries a ClickAction and the header view-type
 * constant.
 */
package app.orderhistory.ui

import android.view.View
import orders.HeaderUiModel
import app.recycler.StatefulViewHolder

class HeaderViewHolder(view: View, val action: ClickAction) : StatefulViewHolder<HeaderUiModel>(view) {
    companion object {
        const val TYPE_HEADER = 0
    }
}
