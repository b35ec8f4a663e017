/*
 * View holder for coupon suggestion rows; it stores a click callback and declares view type 0.
 */
package app.ui2

import android.view.View
import app.recycler.StatefulViewHolder as BaseViewHolder

class CouponSuggestionViewHolder(
    itemView: View,
    val onItemClick: (CouponSuggestionUiModel) -> Unit
) : BaseViewHolder<CouponSuggestionUiModel>(itemView) {

    companion object {
        const val viewType: Int = 0
    }
}
