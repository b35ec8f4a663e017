/*
 * Resets the order screen to its no-pickup-store state. It hides the store address and logo
 * containers and sets the title back to the choose-a-store prompt.
 */
package app.checkout.order

import android.view.View
import com.quarera.photoprint.walmart.R
import app.databinding.OrderBinding

class HidePickupStoreViews(val fragment: OrderFragment) : (OrderBinding) -> Unit {
    override fun invoke(it: OrderBinding) {
        // Show no pickup store
        it.orderPickupStoreAddressContainerLayout.visibility = View.GONE
        it.pickupStoreTitle.text = fragment.getString(R.string.checkout_choose_your_pickup_store)
        it.orderPickUpStoreLogoLinearLayout.visibility = View.GONE
    }
}
