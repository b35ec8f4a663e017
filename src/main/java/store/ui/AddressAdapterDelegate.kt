/*
 * Lets a delegating adapter handle address suggestions: the adapter picks this delegate through
 * isForViewType, makes rows through createViewHolder and fills them through bindViewHolder. The
 * click callback given here goes to every row holder it creates.
 */
package store.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemDelegate
import com.quarera.photoprint.walmart.R

/** Adapter delegate of the address suggestions of the store search. */
class AddressAdapterDelegate(private val onItemClick: (AddressUiModel) -> Unit) : ItemDelegate<AddressUiModel> {

    override fun getItemViewType(): Int = AddressViewHolder.viewType

    /**
     * Only AddressUiModel items match, so null and other types are left to other delegates.
     */
    override fun isForViewType(item: Any?): Boolean = item is AddressUiModel

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        AddressViewHolder(inflater.inflate(R.layout.item_store_address, parent, false), onItemClick)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AddressUiModel, position: Int) {
        (holder as AddressViewHolder).bind(item)
    }
}
