/*
 * Verifies a chosen store against the stores repository for the given product ids and records the
 * result in checkoutTimeState, either as an error or as true with the pickup time.
 */
package app.checkout.order

import androidx.lifecycle.viewModelScope
import app.image.Result
import app.store.supportsProducts
import app.util.MiscUtils.postError
import app.util.MiscUtils.setValueData
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SharedOrderViewModel.verifyStoreContinuation(
    store: UserCheckoutStoreDomainModel,
    productIds: List<String>,
) {
    when (val result = storesRepository
        .checkStoreAvailability(store.storeId, productIds)) {

        is Result.Failure -> {
            // Launched, not awaited, so the error may be posted after this function returns.
            viewModelScope.launch(uiDispatcher) {
                checkoutTimeState.postError(Throwable("Store verification failed"))
            }
        }
        is Result.Success -> withContext(uiDispatcher) {
            val fetchedStore = result.data
            // A null store is checked first; success pairs true with estimatedPickupTime, or with
            // 0L when that is null.
            when {
                fetchedStore == null ->
                    checkoutTimeState.postError(Throwable("Store verification failed"))
                !fetchedStore.supportsProducts(productIds) -> {
                    checkoutTimeState.postError(
                        Throwable("Store is not supporting one or all products of the cart"))
                }
                else -> checkoutTimeState
                    .setValueData(true to (fetchedStore.estimatedPickupTime ?: 0L))
            }
        }
        // Any other state leaves the checkout state untouched
        else -> Unit
    }
}
