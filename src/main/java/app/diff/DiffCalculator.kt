/*
 * Feeds DiffUtil the two list snapshots it compares: the positions DiffUtil asks about index into
 * the old and new lists, and the items decide identity and equality.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.recycler.DiffItem

/** Compares two lists of [DiffItem]s by their own identity and content checks. */
class DiffCalculator<T : DiffItem>(
    private val oldList: List<T>,
    private val newList: List<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].isSameItem(newList[newItemPosition])

    /**
     * DiffUtil asks this only for pairs that isSameItem matched; false marks that item as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].hasSameContents(newList[newItemPosition])
}
