/*
 * Binder that writes the picked-up time, taken from the timestamp given at construction, into its
 * text view.
 */
package orderdetails

import app.databinding.FragmentOrderDetailsBinding
import com.quarera.photoprint.walmart.R
import java.text.SimpleDateFormat
import java.util.Date

internal class PickedUpTimeBinder(private val fragment: OrderDetailsFragment, private val pickedUpTimeStamp: Long) : (FragmentOrderDetailsBinding) -> Unit {
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        // Date reads the timestamp as epoch milliseconds. The pattern gives day, full month name,
        // year and 24-hour time in the default locale and zone.
        binding.orderDetailsOrderPickedUpTimeTextView.text = fragment.getString(
            R.string.order_details_picked_up_time,
            SimpleDateFormat("dd MMMM yyyy, HH:mm").format(Date(pickedUpTimeStamp))
        )
    }
}
