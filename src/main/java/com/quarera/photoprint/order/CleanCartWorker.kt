/*
 * WorkManager job that empties the cart and resets checkout state while keeping the user's contact
 * details for the next order. doWork clears the cart through the app's cartManager(), then resets
 * checkout and clears the order id through checkoutManager(), then saves the stored checkout info
 * again without its coupon. Any throwable is reported to Crashlytics as a non-fatal and the work
 * is retried, up to a cap checked at the start of each run.
 */
package com.quarera.photoprint.order

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger2
import app.cart3.clearCart
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.model.UserCheckoutInfoDomainModel

class CleanCartWorker(appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {
    /**
     * The names are crossed: cartRepository holds cartManager() and cartManager holds
     * checkoutManager().
     */
    private val cartRepository = (applicationContext as PhotoPrintApp).cartManager()
    private val cartManager = (applicationContext as PhotoPrintApp).checkoutManager()

    override suspend fun doWork(): Result {
        Logger2.log("clean cart worker started")

        // runAttemptCount is 0 on the first run, so runs with counts 0, 1 and 2 do the work and
        // the fourth run gives up without touching any state.
        if (runAttemptCount >= 3) {
            Logger2.log("max attempts reached for cleaning cart")
            return Result.failure()
        }

        return try {
            cartRepository.clearCart()
            cartManager.resetCheckout()
            cartManager.clearOrderId()
            // Saves the same contact fields with coupon set to null, so a coupon does not carry
            // over to the next order; nothing is saved when no info is stored.
            cartManager.getUserCheckoutInfo()?.let {
                cartManager.saveUserCheckoutInfo(
                    UserCheckoutInfoDomainModel(
                        firstName = it.firstName,
                        lastName = it.lastName,
                        phoneNumber =  it.phoneNumber,
                        email = it.email,
                        coupon = null,
                    ),
                    fullData = true
                )
            }
            Logger2.log("cart cleared")
            return Result.success()
        } catch (t: Throwable) {
            // report the failure as a non-fatal
            FirebaseCrashlytics.getInstance().recordException(t)
            // A retry reruns every step from the top, including those that had already finished
            // before the throw.
            Result.retry()
        }
    }
}
