/*
 * Shows one suggestion's formatted address and makes the whole row clickable.
 */
package store.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cart.ui.SwitchClickListener
import com.quarera.photoprint.walmart.R

/** Row of one address suggestion; a click hands the address to [onItemClick]. */
class AddressViewHolder(
    view: View,
    @JvmField val onItemClick: (AddressUiModel) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val addressTextView: TextView = view.findViewById(R.id.storeAddressTextView)

    fun bind(address: AddressUiModel) {
        addressTextView.text = address.formattedAddress
        // A new listener is set on every bind, so a recycled row reports the address it was last
        // bound to, not the one it first showed.
        itemView.setOnClickListener(SwitchClickListener(this, address, CLICK_KIND))
    }

    companion object {
        /**
         * A layout id serves as the view type, so it cannot clash with another id-based type.
         */
        @JvmField
        val viewType: Int = R.id.vh_store_address_id

        /** The kind of [SwitchClickListener] that calls back an address row. */
        private const val CLICK_KIND = 2
    }
}
