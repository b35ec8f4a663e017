/*
 * Shared cart state that hands user actions to the cart manager in coroutines on the view model's
 * scope and exposes the manager's LiveData to the screens. While the model is alive it observes
 * three sources: a product change starts a price and currency check, the cart's id state goes to a
 * MultiCaseObserver, and a completed order event clears the cart on the UI dispatcher. Every item
 * change fetches the order id from the checkout manager when its coroutine runs. A nested factory
 * builds the model, using IO and Main as the default dispatchers.
 */
package app.cart5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart3.CartManager
import app.common.AppState
import app.common.PreferencesStore
import app.image.Result
import checkout.CheckoutManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import products.ProductsManager
import tracking.TrackingService
import app.cart3.clearCart
import app.cart3.MultiCaseObserver
import androidx.lifecycle.LiveData
import app.cart2.CartItemDomainModel
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import app.cart5.pushPreselectedItems as pushPreselected
import app.upload.ImageUploadManager

class SharedCartViewModel(
    productsManager: ProductsManager,
    @JvmField val cartManager: CartManager,
    val orderManager: CheckoutManager,
    private val keyValueStorage: PreferencesStore,
    val tracker: TrackingService,
    @JvmField val imageUploadManager: ImageUploadManager,
    @JvmField val ioDispatcher: CoroutineDispatcher,
    val uiDispatcher: CoroutineDispatcher
) : ViewModel() {
    val errorMessage =  MutableLiveData<String>()
    /**
     * Seeded in init from the stored showCropAwareness flag, with true passed as the default.
     */
    val cropAwareness = MutableLiveData<Boolean>()
    var itemCount = MutableLiveData<Int>()
    private val productsLiveData = productsManager.products
    /**
     * Every emission of the products, whatever its value, launches its own init job, so several
     * emissions in a row each start a check.
     */
    private val productsObserver = Observer<Any?> {
        viewModelScope.launch {
            CartManagerInitJob(this@SharedCartViewModel).execute()
        }
    }
    private val idsObserver = MultiCaseObserver(this, 2)
    /**
     * Only ProductsManager.OrderEvent.Completed is acted on; any other value, null included, is
     * ignored.
     */
    private val eventsObserver = Observer<Any?> { result ->
        if (result is ProductsManager.OrderEvent.Completed) {
            viewModelScope.launch(uiDispatcher) {
                cartManager.clearCart()
            }
        }
    }

    /**
     * All three observers are registered with observeForever, so no lifecycle removes them;
     * onCleared removes each one, and any observer added here must also be removed there. The
     * value is set with setValue, so the model has to be built on the main thread.
     */
    init {
        cropAwareness.value = keyValueStorage.getFlag("showCropAwareness", true)
        // prices in the cart are checked again whenever the products change
        productsLiveData.observeForever(productsObserver)
        // The cart's item ids: each id with a recorded upload work has that work cancelled.
        cartManager.idsState.observeForever(idsObserver)
        AppState.events.observeForever(eventsObserver)
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which also stops coroutines
     * launched here that are still pending.
     */
    override fun onCleared() {
        productsLiveData.removeObserver(productsObserver)
        cartManager.idsState.removeObserver(idsObserver)
        AppState.events.removeObserver(eventsObserver)
        super.onCleared()
    }

    fun increaseQuantity(cartItemId: String, imagePath: String) {
        viewModelScope.launch(ioDispatcher) {
            // The order id is read inside the coroutine, so it is the one current when the job
            // runs rather than when the button was pressed.
            cartManager.increaseQuantity(cartItemId, imagePath, orderManager.getOrderId())
        }
    }

    /** The product chosen in the showcase, as preselectProductIdCoroutine posts it. */
    val productGroupId: LiveData<Result<String>> get() = cartManager.preselectedProductIdState
    /**
     * Each getter returns the cart manager's own LiveData, so observers attach directly to the
     * manager's state.
     */
    val preselectedItems: LiveData<Result<List<PreselectedItemDomainModel>>> get() = cartManager.preselectedItemsState
    val cartLiveData: LiveData<Result<List<CartItemDomainModel>>> get() = cartManager.cartItemsState

    /** Reloads the cart; [forceRefresh] also when it is already loaded. */
    fun fetchCart(forceRefresh: Boolean) {
        // Runs on the scope's default Main dispatcher, not ioDispatcher; the fetch logic is in
        // sharedCartFetchCoroutine.
        viewModelScope.launch { sharedCartFetchCoroutine(this@SharedCartViewModel, forceRefresh) }
    }

    fun preselectProductId(productId: String) = preselectProductIdCoroutine(this, productId)

    fun pushPreselectedItems() {
        // pushPreselected is the app.cart5 function imported under an alias, not this method, so
        // the call does not recurse.
        viewModelScope.launch(ioDispatcher) { pushPreselected() }
    }

    fun preselectItem(imagePath: String, width: Int, height: Int, origin: String) {
        viewModelScope.launch(ioDispatcher) { preselectItemCoroutine(this@SharedCartViewModel, imagePath, width, height, origin) }
    }

    fun onImageClicked(imagePath: String, productId: String) {
        viewModelScope.launch {
            tracker.sendDeviceEvent(orderManager.getOrderId(), imagePath, productId)
        }
    }

    fun removeItem(cartItemId: String, imagePath: String) {
        viewModelScope.launch(ioDispatcher) {
            // Only a Success result leads to more work, and only when its data is not null; every
            // other result is dropped without logging. The delete uses a newly fetched order id.
            when (val result =
                cartManager.removeItem(cartItemId, imagePath, orderManager.getOrderId())) {
                is Result.Success -> {
                    val id = result.data
                    // the uploaded image of the removed item is deleted as well
                    id?.let {
                        imageUploadManager.deleteImage(orderManager.getOrderId(), it)
                    }
                }
                else -> {
                }
            }
        }
    }

    fun decreaseQuantity(cartItemId: String, imagePath: String) {
        viewModelScope.launch(ioDispatcher) {
            cartManager.decreaseQuantity(cartItemId, imagePath, orderManager.getOrderId())
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun updateItemCount(newValue: Int) {
        itemCount.value = newValue
    }

    /**
     * Factory in the companion passes no dispatchers and so always gets Dispatchers.IO and
     * Dispatchers.Main; other dispatchers need this class built directly.
     */
    class SharedCartViewModelFactory(
        private val productsManager: ProductsManager,
        private val cartManager: CartManager,
        private val orderManager: CheckoutManager,
        private val keyValueStorage: PreferencesStore,
        private val tracker: TrackingService,
        private val imageUploadManager: ImageUploadManager,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and builds a SharedCartViewModel whatever is asked for;
         * because the cast is unchecked, a wrong class fails only where the caller uses the
         * result.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SharedCartViewModel(productsManager, cartManager, orderManager, keyValueStorage, tracker,
                imageUploadManager, ioDispatcher, uiDispatcher) as T
        }
    }

    companion object {
        /** Builds the factory; the form the screens call it by. */
        @Suppress("FunctionName")
        fun Factory(
            productsManager: ProductsManager,
            cartManager: CartManager,
            orderManager: CheckoutManager,
            keyValueStorage: PreferencesStore,
            tracker: TrackingService,
            imageUploadManager: ImageUploadManager
        ) = SharedCartViewModelFactory(productsManager, cartManager, orderManager, keyValueStorage, tracker, imageUploadManager)
    }
}
