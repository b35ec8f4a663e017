/*
 * Sets the gaps a RecyclerView leaves around each child: every item gets the fixed start, top, end
 * and bottom offsets, and every item but the last also gets the spacing value on its trailing
 * side, all converted from dp to pixels on each call.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dimens.dpToPx

/**
 * Space around the items of a list, in dp: [verticalSpacingDp] between items (after each item but
 * the last), and fixed [top], [bottom], [start], [end] offsets on every item.
 */
class SpacingItemDecoration(
    private val verticalSpacingDp: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val start: Int = 0,
    private val end: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        // Any layout manager that is not a LinearLayoutManager counts as vertical.
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
            ?.orientation == RecyclerView.HORIZONTAL
        // A child being removed reports NO_POSITION and gets no spacing; with spacing 8 and 3
        // items on a vertical list, positions 0 and 1 get 8 dp more at the bottom and position 2
        // none.
        val spacing = if (last || position == RecyclerView.NO_POSITION) 0 else dpToPx(verticalSpacingDp).toInt()
        // start and end go to left and right as given, with no mirroring for right-to-left
        // layouts.
        outRect.set(
            dpToPx(start).toInt(),
            dpToPx(top).toInt(),
            dpToPx(end).toInt() + if (horizontal) spacing else 0,
            dpToPx(bottom).toInt() + if (horizontal) 0 else spacing,
        )
    }
}
