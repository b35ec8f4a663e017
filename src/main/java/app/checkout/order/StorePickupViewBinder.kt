/*
 * Fills the pickup store section of the order screen binding from a store model. It shows the logo
 * and address areas, then sets the title, the street, and a city line formatted from city, state
 * code and zip code. The pickup time row is shown only when the store has an estimated time. One
 * brand value gets its own logo drawable.
 */
package app.checkout.order

import android.view.View
import app.databinding.OrderBinding
import app.image.RelativeTimeFormatter.formatFutureTime
import app.util.setImageDrawableCompat
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import com.quarera.photoprint.walmart.R

internal class StorePickupViewBinder (private val fragment: OrderFragment, private val store: UserCheckoutStoreDomainModel) : (OrderBinding) -> Unit {
    override fun invoke(binding: OrderBinding) {
        binding.orderPickUpStoreLogoLinearLayout.visibility = View.VISIBLE
        binding.orderPickupStoreAddressContainerLayout.visibility = View.VISIBLE
        binding.pickupStoreTitleTextView.text =
            fragment.getString(R.string.checkout_pickup_store)

        binding.storeStreetTextView.text = store.street

        binding.storeCityTextView.text = fragment.getString(
            R.string.select_store_available_store_city_with_state_code_and_zip_code,
            store.city,
            store.stateCode,
            store.zipCode
        )

        // With no estimated time the whole row is hidden, so an older time text stays out of view
        // instead of being shown.
        store.estimatedPickupTime?.let {
            binding.orderStoreEstimatedPickUpTimeTextView.text = fragment.getString(
                R.string.select_store_available_picked_up_time,
                formatFutureTime(it)
            )
            binding.orderStoreEstimatedPickUpTimeLinearLayout.visibility =
                View.VISIBLE
        } ?: run { binding.orderStoreEstimatedPickUpTimeLinearLayout.visibility = View.GONE }

        // The logo is only set for this brand; for any other brand, the image view keeps whatever
        // drawable it already had.
        if (store.brand == "duanereade") {
            binding.orderPickUpStoreLogoImageView.setImageDrawableCompat(R.drawable.ic_pickup_duanereade_available_24dp)
        }
    }
}
