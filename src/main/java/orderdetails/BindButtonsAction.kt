/*
 * Wires the order details screen's buttons to the fragment: retrying a failed load, marking the
 * order picked up, submitting feedback and emailing support. Each handler first sends a tracker
 * call inside fragment.launchOnUi, then does its real work through the fragment's view models,
 * binders or activity. It acts on a binding, so it can only run once the binding exists.
 */
package orderdetails

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import app.databinding.FragmentOrderDetailsBinding
import app.image.launchOnUi
import com.quarera.photoprint.walmart.R

internal class BindButtonsAction(private val fragment: OrderDetailsFragment) : (FragmentOrderDetailsBinding) -> Unit {
    @Suppress("LongMethod") // Binding buttons
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        with(binding.orderDetailsErrorLayout) {
            // Retry sends a tracker event, then asks the order details view model to fetch the
            // current order again.
            setOnClick(R.id.retryButton) {
                fragment.launchOnUi {
                    fragment.tracker.sendLogoutEvent()
                }
                fragment.orderDetailsViewModel.fetch(true, fragment.orderId)
            }
        }
        with(binding.orderDetailsStateLayout) {
            // The state layout starts with nothing shown, and the buttons below are looked up
            // inside it.
            showNothing()

            // The safe calls leave a button without a listener if the state layout does not
            // contain it.
            findViewById<Button>(R.id.pickedUpButton)?.setOnClickListener {
                fragment.launchOnUi {
                    fragment.tracker.sendViewportEvent(fragment.orderId)
                }
                fragment.sharedOrderHistoryViewModel.markPickedUp(fragment.orderId)
            }
            findViewById<Button>(R.id.sendFeedbackButton)?.setOnClickListener {
                val currentRating = findViewById<RatingBar>(R.id.rateExperienceRatingBar).rating
                val currentFeedback = findViewById<EditText>(R.id.feedbackEditText).text.toString()
                // Feedback is sent only with a nonzero rating and non-empty text, and otherwise
                // the tap does nothing; toInt drops the fraction, so a 3.5 rating is sent as 3.
                if (currentRating != 0f && currentFeedback.isNotEmpty()) {
                    fragment.launchOnUi {
                        fragment.tracker.sendItemEvent(fragment.orderId, currentFeedback, currentRating.toInt())
                    }
                    showNothing()
                    fragment.setStatus(R.drawable.ic_order_details_picked_up_24dp, R.string.order_details_order_picked_up)
                    // These queued binders clear the state layout and hide the picked-up row, then
                    // flash the banner.
                    fragment.addBinder(ResetPickedUpStateBinder)
                    fragment.addBinder(ShowPickedUpTimeBinder)
                }
            }
            findViewById<Button>(R.id.contactSupportButton)?.setOnClickListener {
                fragment.launchOnUi {
                    fragment.tracker.sendPageEvent()
                }
                fragment.navigationManager.apply {
                    with(fragment.requireActivity()) {
                        // The SENDTO mailto selector limits the chooser to email apps, while the
                        // SEND intent carries the address and subject.
                        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                        }
                        val emailIntent = Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_mail_adress)))
                            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.order_details_about_my_order))
                            putExtra(Intent.EXTRA_TEXT, "")
                            selector = emailSelectorIntent
                        }
                        startActivity(
                            Intent.createChooser(
                                emailIntent,
                                getString(R.string.order_details_choose_email_client)
                            )
                        )
                    }
                }
            }
        }
    }
}
