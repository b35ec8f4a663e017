/*
 * Base holder that exposes its view's context and supplies no-op lifecycle and state hooks, so
 * subclasses override only what they need. DelegateAdapter calls the lifecycle hooks when a holder
 * is recycled or attached.
 */
package app.recycler

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StatefulViewHolder<T : Any> internal constructor(view: View) : RecyclerView.ViewHolder(view), StateSaver {

    val context: Context = itemView.context

    open fun onViewRecycled() {}

    open fun onViewAttachedToWindow() {}

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(parcelable: Parcelable?) {}
}
