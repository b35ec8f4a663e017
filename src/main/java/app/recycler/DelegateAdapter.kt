/*
 * Routes RecyclerView calls to item delegates that subclasses register through addDelegates, while
 * subclasses supply the items through getItem. A position's view type comes from the first
 * delegate that accepts its item, and creating and binding then fetch the delegate again by that
 * type. When a holder is recycled, its delegate's saved state is stored under the adapter
 * position. That state is passed back to the delegate just after the next bind at the same
 * position.
 */
package app.recycler

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateAdapter<T : Any>(
    hasStableIds: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val delegates = mutableListOf<ItemDelegate<T>>()
    private val savedStates = SparseArray<Parcelable?>()
    abstract fun getItem(position: Int): T

    init {
        setHasStableIds(hasStableIds)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Delegates are tried in the order they were added, so an earlier one that accepts an item
        // hides any later one.
        val delegate = delegates.find { it.isForViewType(item) }
        return delegate?.getItemViewType() ?: throw IllegalArgumentException("type ${item.javaClass.name} not supported")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val delegate = findDelegate(getItemViewType(position))
        delegate.bindViewHolder(holder, getItem(position), position)
        // Restore runs after bind, so saved state is applied on top of the freshly bound item; a
        // position with nothing saved gets null here.
        delegate.onRestoreInstanceState(holder, savedStates.get(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val delegate = findDelegate(viewType)
        return delegate.createViewHolder(inflater, parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val pos = holder.adapterPosition
        // A holder that is no longer tied to a position has no key to save under, so its state is
        // not kept.
        if (pos != RecyclerView.NO_POSITION) {
            val delegate = findDelegate(getItemViewType(pos))
            savedStates.put(pos, delegate.onSaveInstanceState(holder))
        }
        if (holder is StatefulViewHolder<*>) {
            holder.onViewRecycled()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is StatefulViewHolder<*>) {
            holder.onViewAttachedToWindow()
        }
    }

    fun findDelegate(type: Int) =
        delegates.find { it.getItemViewType() == type }
            ?: throw IllegalArgumentException("can't find viewholder creator")

    fun addDelegates(list: List<ItemDelegate<out T>>) {
        for (item in list) {
            @Suppress("UNCHECKED_CAST")
            delegates.add(item as ItemDelegate<T>)
        }
    }
}
