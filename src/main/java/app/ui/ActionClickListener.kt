/*
 * One click listener serves several screens. The constructor pairs an untyped binding and model
 * with an integer view type, and onClick casts both to the types that view type expects before
 * acting. Type 0 checks and submits feedback, 1 passes a cart item click on, 2 re-applies a
 * coupon, 3 sends a pickup confirmation and opens a map, 4 shows the crop reset control, and any
 * other value selects an option item. A binding or model that doesn't match the view type fails
 * with a ClassCastException only when the view is clicked.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cart.ui.AltCartItemViewHolder
import cart2.BasicCartItem
import checkout.thankyou.ThankYouFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import com.quarera.photoprint.ui.crop.UCropActivity
import com.quarera.photoprint.walmart.R
import app.image.launchOnUi
import app.image.launchOnUiActivity
import crop.CropResetClickListener
import databinding.CropBinding
import com.quarera.photoprint.walmart.databinding.FragmentPreorderFeedbackBinding as FeedbackBinding
import app.databinding.OrderBinding
import app.ui.PreorderFeedbackFragment as PreOrderFeedbackDialogFragment
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import optionitems.OptionItem
import options.OptionsFragment
import app.checkout.order.OrderFragment
import utils.isValidEmail

class ActionClickListener(
    private val binding: Any,
    private val model: Any,
    private val viewType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (viewType) {
            // FEEDBACK
            0 -> {
                with(binding as FeedbackBinding) {
                    val fragment = model as PreOrderFeedbackDialogFragment
                    val email = feedbackEmailEditText.text.toString().trim()
                    val feedback = feedbackMessageEditText.text.toString().trim()

                    // Blank feedback is checked first, so the email field is only flagged when a
                    // message has been written.
                    when {
                        // first validate feedback message
                        feedback.isBlank() -> {
                            feedbackMessageEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exclamation_mark_circle, 0)
                        }

                        // email empty or properly filled, send the feedback message
                        email.isNotBlank() && email.isValidEmail() || email.isBlank() -> {
                            // Reached when the email is blank or passes isValidEmail. The event is
                            // launched in the fragment's lifecycleScope, which is cancelled when
                            // that lifecycle is destroyed.
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                fragment.tracker.sendNoticeEvent(feedback, email)
                            }
                            (fragment.activity as OnFeedbackSubmittedDelegate).onDone()
                            // The activity is told first, then the dialog closes, whatever the
                            // outcome of the launched tracking call.
                            fragment.dismiss()
                        }

                        // otherwise the email value (not mandatory) is invalid
                        else -> {
                            // Reached only when feedback is present and a non-blank email fails
                            // isValidEmail; the dialog stays open.
                            feedbackEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exclamation_mark_circle, 0)
                        }
                    }
                }
            }

            // CART ITEM
            1 -> {
                with(binding as AltCartItemViewHolder) {
                    model as BasicCartItem
                    listener.bindView(view, model)
                }
            }

            // COUPON
            2 -> {
                with(binding as OrderBinding) {
                    val fragment = model as OrderFragment
                    val coupon = couponEditText.text.toString()
                    // The current coupon is always removed first, so an empty field just clears it
                    // and a non-empty one replaces it.
                    fragment.removeCoupon()
                    if (coupon.isNotEmpty()) launchOnUi(fragment) { fragment.inputCoupon(coupon) }
                }
            }

            // PICKUP CONFIRMATION
            3 -> {
                with(binding as ThankYouFragment) {
                    model as UserCheckoutStoreDomainModel
                    // The confirmation is sent before the map is launched, so it goes out even if
                    // opening the map fails.
                    binding.sendPickUpConfirmation()
                    val context = requireActivity()

                    val street = model.street
                    val city = model.city
                    val state = model.stateCode
                    val zipCode = model.zipCode

                    try {
                        // The four parts are joined with spaces and form-encoded, so each space
                        // becomes a plus sign in the query.
                        val address = URLEncoder.encode("$street $city $state $zipCode", "UTF-8")
                        val gmapIntentUri = Uri.parse(String.format("geo:0,0?q=%s", address))
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmapIntentUri)
                        // Limits the intent to the Google Maps app; if it can't be resolved,
                        // startActivity throws and the catch below handles it.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        context.startActivity(mapIntent)
                    } catch (e: Throwable) {
                        // Failures are logged and reported to Crashlytics rather than crashing the
                        // click handler.
                        Logger.error(e, "safeExecute")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

            // CROP RESET POSITION
            4 -> {
                with(binding as CropBinding) {
                    model as UCropActivity
                    cropResetContainerLayout.isVisible = true
                    // The shown reset container gets its own listener bound to the same activity.
                    cropResetContainerLayout.setOnClickListener(CropResetClickListener(model, 1))
                    launchOnUiActivity(model) { model.cropWarningHintClick() }
                }
            }

            // OPTION ITEM
            else -> {
                with(binding as OptionsFragment) {
                    model as OptionItem
                    // Catches every view type other than 0 to 4.
                    actionIntercepter.onOptionSelected(model)
                }
            }
        }
    }
}
