/*
 * Saves the chosen checkout store as JSON under a fixed storage key, then publishes it to
 * selectedStore on the UI dispatcher.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import kotlinx.coroutines.withContext
import app.util.MiscUtils.setValueData
import util.toJsonOrNull

class UserCheckoutStoreContinuation(
    private val viewModel: OrderViewModel,
    private val userCheckoutStore: UserCheckoutStoreDomainModel,
) {
    suspend operator fun invoke() {
        // If serialization fails, an empty string is stored rather than the write being skipped.
        viewModel.keyValueStorage.putString(
            "user_checkout_store_key",
            userCheckoutStore.toJsonOrNull() ?: ""
        )

        withContext(viewModel.uiDispatcher) {
            viewModel.selectedStore.setValueData(userCheckoutStore)
        }
    }
}
