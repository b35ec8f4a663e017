/*
 * Keeps a list that submitList replaces wholesale, diffing old against new and sending
 * fine-grained change notifications instead of a full refresh.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.diff.DiffCalculator

class DiffListAdapter<T : DiffItem>(
    hasStableIds: Boolean = false,
) : DelegateAdapter<T>() {
    private var items = mutableListOf<T>()

    init {
        setHasStableIds(hasStableIds)
    }

    override fun getItemCount() = items.size

    override fun getItem(position: Int) = items[position]

    fun submitList(list: List<T>) {
        // diff a snapshot of the current items against the new list, detecting moves
        val callback = DiffCalculator(items.toList(), list)
        val result = DiffUtil.calculateDiff(callback, true)

        // Items are swapped before dispatch so the adapter already reports the new list when
        // RecyclerView reacts to the updates.
        items.clear()
        items.addAll(list)

        result.dispatchUpdatesTo(this)
    }
}
