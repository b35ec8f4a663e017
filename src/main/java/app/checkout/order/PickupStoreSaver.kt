/*
 * A function object that updates the order screen binding once a pickup time result arrives. It
 * hides the store progress view, shows the formatted pickup time, makes the store button clickable
 * again and saves the selected store as JSON under the key that loadSavedStore reads.
 */
package app.checkout.order

import android.view.View
import app.databinding.OrderBinding
import app.image.Result
import app.image.RelativeTimeFormatter.formatFutureTime
import com.quarera.photoprint.walmart.R
import util.toJsonOrNull

internal class PickupStoreSaver(private val timeResult: Result<Pair<Boolean, Long>>, private val fragment: OrderFragment) : Function1<OrderBinding, Unit> {

    override fun invoke(binding: OrderBinding) {
        binding.orderStoreProgressView.visibility = View.GONE

        // The Boolean half of the pair is ignored, and the text is left as it was if the data or
        // its time is null.
        timeResult.data?.second?.let {
            binding.orderStoreEstimatedPickUpTimeTextView.text = fragment.getString(
                R.string.select_store_available_picked_up_time,
                formatFutureTime(it)
            )
        }

        binding.selectStoreButton.isClickable = true

        // Nothing is saved when no store is selected; if serialization returns null, an empty
        // string is stored.
        fragment.sharedOrderViewModel.selectedStore.value?.data?.let { storeModel ->
            fragment.sharedOrderViewModel.keyValueStorage.putString(
                "user_checkout_store_key",
                storeModel.copy().toJsonOrNull() ?: ""
            )
        }
    }
}
