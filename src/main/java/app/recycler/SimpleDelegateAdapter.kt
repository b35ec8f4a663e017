/*
 * Adapter over a plain mutable list where every change triggers a full notifyDataSetChanged
 * refresh.
 */
package app.recycler

class SimpleDelegateAdapter<T : Any>(
    hasStableIds: Boolean = false,
) : DelegateAdapter<T>() {
    private val items = mutableListOf<T>()

    init {
        setHasStableIds(hasStableIds)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    /** Uses [list] as the delegates of this adapter, in addition to those already set. */
    fun setDelegate(list: List<ItemDelegate<in T>>) {
        @Suppress("UNCHECKED_CAST")
        addDelegates(list as List<ItemDelegate<T>>)
    }

    /**
     * Same as setDelegate, so repeated calls keep appending rather than replacing.
     */
    fun setDelegates(list: List<ItemDelegate<in T>>) = setDelegate(list)

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setItems(list: List<T>?) {
        // Null and empty lists are treated alike and just empty the adapter.
        if (list == null || list.isEmpty()) {
            clear()
            return
        }
        // The elements are copied in, so later changes to the caller's list do not reach the
        // adapter.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
