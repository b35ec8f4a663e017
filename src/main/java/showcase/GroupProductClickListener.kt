/*
 * Forwards a click to the holder with the group captured when the listener was made, so the
 * callback gets the value bound at that time.
 */
package showcase

import android.view.View

/**
 * Tap on a product group row: hands the group bound to the row to the holder's click callback.
 * kind 0 is the only kind the showcase uses.
 */
class GroupProductClickListener(
    private val viewHolder: GroupProductViewHolder,
    private val value: GroupProductUiModel,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.onItemClick(value)
    }
}
