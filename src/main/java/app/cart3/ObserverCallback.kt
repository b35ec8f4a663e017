/*
 * Turns each value emitted by an observed LiveData into an update on one target object, with the
 * integer kind fixed at construction deciding the branch. onChanged casts both the stored target
 * and the incoming value to the types that branch expects. Whoever creates an instance must
 * therefore pair kind and target consistently, or the first emission throws ClassCastException.
 * The branches cover cart item totals, update prompts, price text, coupon codes, empty-cart
 * signalling, gallery state, free checkout and upload progress. Any kind outside 0 to 6 falls
 * through to the upload-progress branch.
 */
package app.cart3

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData as r_2
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.forceupdate.ForceUpdateActivity
import app.billing.SupportStateHolder
import app.cart2.CartItemDomainModel
import ui.gallery.GalleryFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.orderhistory.CheckoutFragment
import app.upload.ImageUploadManager
import kotlin.Pair
import logging.Logger2
import app.image.Result
import app.image.launchOnIO
import app.image.launchOnUi
import app.cart3.Currency as OrderItemCurrency
import app.ui.CancelListener
import app.ui.ConfirmListener
import app.ui.ScreenCallbacks
import app.cart5.CartFragment
import domain.model.UploadImage
import app.checkout.order.OrderFragment
import app.checkout.order.OrderViewModel
import java.util.Locale

// kind selects how target is cast and which update the observed value triggers on it
class ObserverCallback(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val self = target
        val event = value

        when (kind) {
            0 -> {
                // The data may be null, and then 0 is published; for example, items with
                // quantities 2 and 3 publish 5.
                val list = (event as Result<*>).data as List<CartItemDomainModel>?
                val total = list?.let { items -> items.map { it.quantity }.sum() }
                (self as r_2<Int>).setValue(total ?: 0)
            }
            1 -> {
                (self as MainActivity).let {
                    // The value must be a pair of a support level and a message string, or these
                    // casts throw.
                    val event1 = event as Pair<*, *>
                    val supportLevel = event1.first as SupportStateHolder.SupportLevel
                    val message = event1.second as String
                    // SUPPORTED opens the update screen, and NEW_TASK with CLEAR_TASK clears the
                    // current task first, so back navigation cannot return to the existing
                    // activities.
                    if (supportLevel == SupportStateHolder.SupportLevel.SUPPORTED) {
                        it.onForceUpdateRequired()
                        val intent = Intent(it, ForceUpdateActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            putExtra("message", message)
                        }
                        it.startActivity(intent)
                    } else if (supportLevel == SupportStateHolder.SupportLevel.RECOMMENDED) {
                        // RECOMMENDED shows a dialog that can be put off, and every other level
                        // does nothing.
                        AlertDialogBuilder(it).apply {
                            setTitle(it.resources.getString(com.quarera.photoprint.walmart.R.string.force_update_dialog_title))
                            setMessage(message)
                            setPositiveButton(
                                it.resources.getString(com.quarera.photoprint.walmart.R.string.force_update_dialog_update),
                                ConfirmListener(it, 0)
                            )
                            setNegativeButton(
                                it.resources.getString(com.quarera.photoprint.walmart.R.string.force_update_dialog_later),
                                CancelListener.INSTANCE
                            )
                            create().show()
                        }
                    }
                }
            }
            2 -> {
                (self as CartFragment).let { fragment ->
                    (event as Pair<Double, OrderItemCurrency>?)?.let {
                        // A null pair leaves the price text unchanged, and Locale.US always gives
                        // a dot decimal with two places, so 12.5 shows as "12.50".
                        fragment.requireBinding().priceText.text = fragment.getString(
                            com.quarera.photoprint.walmart.R.string.items_currency_and_price,
                            it.second.symbol,
                            String.format(Locale.US, "%.2f", it.first)
                        )
                    }
                }
            }
            3 -> {
                (self as OrderFragment).let { fragment ->
                    val test = event as String
                    // The code text is set before the suggestion lookup is launched, so the field
                    // shows the value even if the lookup is slow or fails.
                    fragment.binding.codeText.setText(test)
                    launchOnIO(fragment) { fragment.showCouponSuggestion(test) }
                }
            }
            4 -> {
                (self as OrderViewModel).let {
                    // Only an exact 0 signals an emptied cart, and null or any other count is
                    // ignored.
                    val quantity = event as Int?
                    if (quantity == 0) {
                        it.cartEmptiedEvent.call()
                    }
                }
            }
            5 -> {
                (self as GalleryFragment).let {
                    // A Success with null data leaves the layout state as it was, and Result
                    // subtypes other than these three are ignored.
                    when (val result = event as Result<*>) {
                        is Result.Success -> {
                            (result.data as List<*>?)?.run {
                                it.productAdapter.setItems(this as List<gallery.ImageUiModel>)
                                if (this.isNotEmpty()) {
                                    it.requiredBinding.imagesStateLayout.showContent()
                                } else {
                                    it.requiredBinding.imagesStateLayout.showEmpty(null)
                                }
                            }
                        }
                        is Result.Progress -> it.requiredBinding.imagesStateLayout.showLoading(null)
                        is Result.Failure -> {
                            Logger2.instance.error(result.throwable)
                            // A SecurityException shows the permissions-needed state, while any
                            // other failure falls back to the empty state.
                            if (result.throwable is SecurityException) {
                                it.requiredBinding.imagesStateLayout.showPermissionsNeeded()
                            } else {
                                it.requiredBinding.imagesStateLayout.showEmpty(null)
                            }
                        }
                        else -> Unit
                    }
                }
            }
            6 -> {
                (self as CheckoutFragment).let { fragment ->
                    val event1 = event as Pair<Double, Int>
                    // Free means an exact 0.0 total: (0.0, 3) proceeds, but (0.0, 0) or (1.99, 3)
                    // do nothing.
                    val isFree = event1.first == 0.0
                    if (isFree && event1.second > 0) {
                        // The dialog is dismissed and the hosting activity is told, if it
                        // implements ScreenCallbacks, before the placed-order handling and the
                        // order history refresh.
                        fragment.dialogHolder?.dialog?.dismiss()
                        (fragment.activity as? ScreenCallbacks)?.onDismiss()
                        val count = event1.second
                        launchOnUi(fragment) { fragment.onFreeOrderPlaced(count) }
                        fragment.sharedOrderHistoryViewModel.refresh()
                    }
                }
            }
            else -> {
                (self as ImageUploadManager).let {
                    // The cast is unchecked, so a list of another element type fails only when it
                    // is spread into updateProgress.
                    event as List<UploadImage>
                    Logger2.instance.debug("uploadProgress: from db: $event")
                    it.updateProgress(*event.toTypedArray())
                }
            }
        }
    }
}
