/*
 * The delegate adapter asks isForViewType which items it serves, builds rows with createViewHolder
 * and fills them in bindViewHolder; the store click is the only callback out.
 */
package app.cartui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.RelativeTimeFormatter.formatFutureTime
import app.recycler.ItemDelegate
import com.quarera.photoprint.walmart.R
import store.ui.AvailableStoreUiModel

/**
 * Adapter delegate of the pickup stores near the searched address: name, address, pickup time and
 * distance. Only a store that can print the whole cart can be picked; [onStoreClick] gets it.
 */
class AvailableStoreAdapterDelegate(
    private val onStoreClick: (AvailableStoreUiModel) -> Unit,
) : ItemDelegate<AvailableStoreUiModel> {

    override fun getItemViewType(): Int = R.id.vh_available_store_id

    override fun isForViewType(item: Any?): Boolean = item is AvailableStoreUiModel

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_available_store, parent, false)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AvailableStoreUiModel, position: Int) {
        val view = holder.itemView
        val context = view.context
        // These lookups are not null-checked; the layout must contain every id or the bind throws.
        view.findViewById<TextView>(R.id.availableStoreNameTextView).text = item.name
        view.findViewById<TextView>(R.id.availableStoreStreetTextView).text = item.street
        view.findViewById<TextView>(R.id.availableStoreCityTextView).text = context.getString(
            R.string.select_store_available_store_city_with_state_code_and_zip_code,
            item.city,
            item.stateCode,
            item.zipCode
        )
        // An available store without an estimated pickup time gets null, leaving the text empty;
        // an unavailable one always shows the unavailable text.
        view.findViewById<TextView>(R.id.availableStorePickupTimeTextView).text = if (item.isAvailable) {
            item.estimatedPickupTime?.let {
                context.getString(R.string.select_store_available_picked_up_time, formatFutureTime(it))
            }
        } else {
            context.getString(R.string.select_store_unavailable)
        }
        view.findViewById<TextView>(R.id.availableStoreDistanceTextView).text =
            context.getString(R.string.select_store_distance_miles, item.distance)

        view.isEnabled = item.isAvailable
        // The listener is set or cleared on each bind, so a recycled row never keeps the click of
        // an earlier, available store.
        view.setOnClickListener(if (item.isAvailable) View.OnClickListener { onStoreClick(item) } else null)
    }
}
