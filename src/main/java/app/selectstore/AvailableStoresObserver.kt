/*
 * Sends the analytics event that lists the stores offered on the store-selection screen. The class
 * is itself a suspend block over a CoroutineScope, so an instance can be handed straight to a
 * coroutine launcher. Each store becomes a tracking model made of its id and formatted address.
 */
package app.selectstore

import com.quarera.photoprint.tracking.StoreModel
import common.AddressFormatter
import store.ui.AvailableStoreUiModel

class AvailableStoresObserver(private val fragmentViewModel: SelectStoreFragment,
                              private val availableStores: List<AvailableStoreUiModel>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * Accepts a continuation argument and drops it, so construction behaves the same as the
     * primary constructor.
     */
    constructor(fragment: SelectStoreFragment, availableStores: List<AvailableStoreUiModel>, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, availableStores)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sendAvailableStores()

    suspend fun sendAvailableStores() {
        // Sends one event with all stores spread as varargs, so an empty list sends the event with
        // no stores.
        fragmentViewModel.tracker.sendStoresEvent(
            *availableStores
                .map { StoreModel(it.storeId, AddressFormatter.format(it)) }
                .toTypedArray()
        )
    }

}
