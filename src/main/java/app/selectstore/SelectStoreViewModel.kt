/*
 * Keeps the state of the store picker: location search results and the stores near a chosen
 * address. selectAddress, also reached through selectStore and loadAddresses, fetches stores near
 * the address's coordinates for the cart's product ids. It turns each store into an AvailableStore
 * checked against the cart and publishes the list on availableStores. The nested factory supplies
 * the dependencies, with the dispatchers defaulting to IO and Main.
 */
package app.selectstore

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart3.CartManager
import app.domain.stores.StoresRepository
import app.image.Result
import app.location2.LocationRepository
import logging.Logger2
import app.store.StoreAvailability as OrderStatusMapper
import app.util.MiscUtils.setPageValue
import domain.model.AvailableStore
import domain.model.LocationsDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.ui.AddressUiModel
import com.quarera.photoprint.tracking.StoreModel

class SelectStoreViewModel(
    app: Application,
    private val storesRepository: StoresRepository,
    private val cartManager: CartManager,
    val locationRepository: LocationRepository,
    val ioDispatcher: CoroutineDispatcher,
    val uiDispatcher: CoroutineDispatcher
) : AndroidViewModel(app) {
    var searchJob: Job? = null

    /**
     * Written by searchStores from uiDispatcher; pageState returns this same instance, so
     * observers of either see the same values.
     */
    val searchResults = MutableLiveData<Result<LocationsDomainModel>>()
    /**
     * Set once per selectAddress call with the mapped stores, in the repository result's Progress,
     * Success or Failure state.
     */
    val availableStores = MutableLiveData<Result<List<AvailableStore>>>()

    fun selectAddress(address: AddressUiModel) {
        availableStores.setPageValue()

        // The repository call and the mapping run on ioDispatcher inside viewModelScope, so they
        // stop when the view model is cleared.
        viewModelScope.launch(ioDispatcher) {
            Logger2.log("select address start")

            // Deduplicated product ids of the cart: ids [a, a, b] give [a, b], and an unset cart
            // state gives an empty list.
            val productIds = cartManager.cartItemsState.value?.data?.map { it.productId }?.distinct() ?: emptyList()

            val storesResult = storesRepository.getStores(
                address.latitude.toString(),
                address.longitude.toString(),
                productIds
            )
            // A null data or stores list in the result yields an empty list, which is still
            // wrapped and published below.
            val list = storesResult.data?.stores?.map { store ->
                // The cart is read again for every store
                val cartItems = cartManager.cartItemsState.value?.data ?: emptyList()
                // The second list holds the cart's product names that match no value of
                // store.capabilities, deduplicated: names [Print, Mug, Print] against values
                // {Print} give [Mug].
                AvailableStore(
                    store.id,
                    store.address.streetAddress,
                    store.address.city,
                    store.address.stateCode,
                    store.address.zipCode,
                    OrderStatusMapper.isStoreAvailable(
                        store,
                        cartItems.map { it.productId }),
                    cartItems.map { it.productName }
                        .filter { productName -> store.capabilities.values.none { it == productName } }
                        .distinct(),
                    store.estimatedPickupTime,
                    store.brand,
                    store.name
                )
            } ?: emptyList()

            // Keeps the repository result's state and its progression or throwable, but carries
            // the mapped list as its data.
            val result = when (storesResult) {
                is Result.Progress -> Result.Progress(storesResult.progression, list)
                is Result.Success -> Result.Success(list)
                is Result.Failure -> Result.Failure(storesResult.throwable, list)
            }
            // LiveData's value must be set on the main thread; uiDispatcher is Dispatchers.Main
            // unless the factory is given another dispatcher.
            withContext(uiDispatcher) {
                availableStores.value = result
            }
            Logger2.log("select address result: $result")
        }
    }

    /** The search results under the name the search field's handler shows progress on. */
    val pageState: MutableLiveData<Result<LocationsDomainModel>> get() = searchResults

    /** A store the screen reports as chosen (see [SelectStoreFragment.onStoreSelected]). */
    val storeSelection = MutableLiveData<Result<StoreModel>>()

    /** Loads the stores near the address picked from the search suggestions. */
    fun selectStore(address: AddressUiModel) = selectAddress(address)

    /** Loads the stores near the given coordinates (the device's location). */
    fun loadAddresses(latitude: Double, longitude: Double) = selectAddress(AddressUiModel("", latitude, longitude))

    class SelectStoreViewModelFactory(
        private val app: Application,
        private val storesRepository: StoresRepository,
        private val cartManager: CartManager,
        private val locationRepository: LocationRepository,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ViewModelProvider.Factory {
        // Returns a SelectStoreViewModel built from the factory's fields for any modelClass, cast
        // to T.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SelectStoreViewModel(
                app,
                storesRepository,
                cartManager,
                locationRepository,
                ioDispatcher,
                uiDispatcher
            )
                    as T
        }
    }
}
