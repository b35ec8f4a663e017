/*
 * Describes one kind of row: the view type it owns, which items it accepts, and how it creates and
 * binds holders. The state hooks only act on holders that implement StateSaver. For any other
 * holder, saving yields null and restoring does nothing.
 */
package app.recycler

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemDelegate<T : Any> {
    fun getItemViewType(): Int
    fun isForViewType(item: Any?): Boolean
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder

    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int)

    fun onRestoreInstanceState(holder: RecyclerView.ViewHolder, savedState: Parcelable?) {
        if (holder is StateSaver) {
            holder.restoreState(savedState)
        }
    }

    fun onSaveInstanceState(holder: RecyclerView.ViewHolder): Parcelable? {
        return if (holder is StateSaver) {
            holder.saveState()
        } else {
            null
        }
    }
}
