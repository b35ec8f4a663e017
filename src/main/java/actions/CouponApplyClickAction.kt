/*
 * A tap passes the item captured when the listener was built to the holder's onItemClick, so the
 * listener must be rebuilt when the row is rebound to another coupon.
 */
package actions

import android.view.View
import app.ui2.CouponSuggestionUiModel
import app.ui2.CouponSuggestionViewHolder

/**
 * Apply button of a coupon suggestion row: hands the row's coupon to the holder's click callback;
 * [kind] is the adapter kind of the row (1 for coupon suggestions).
 */
class CouponApplyClickAction(
    private val holder: CouponSuggestionViewHolder,
    private val item: CouponSuggestionUiModel,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick(item)
    }
}
