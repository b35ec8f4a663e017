/*
 * Backs the order screen: it holds the user's checkout details, the chosen pickup store, pickup
 * and checkout time states, coupon and order results as LiveData the screen observes. The init
 * block subscribes forever to the checkout manager's order-id stream and the cart's item count,
 * and onCleared removes both subscriptions. placeOrder cancels any earlier run, then reads the
 * saved user info and selected store on the UI dispatcher and runs PlaceOrderContinuation. The
 * order's outcome does not come back from that call but through onOrderStateChanged, which
 * publishes it to orderResult. Coupon requests and store saves run on the IO dispatcher.
 */
package app.checkout.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart3.CartManager
import app.common.PreferencesStore
import app.image.Result
import app.order.OrderStatus
import app.order.PendingOrder
import app.order.SingleLiveEvent
import app.upload.ImageUploadManager
import app.util.MiscUtils.postError
import app.util.MiscUtils.setValueData
import checkout.CheckoutManager
import com.quarera.photoprint.domain.model.CouponDomainModel
import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import coupon.CouponRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.domain.stores.StoresRepository
import kotlinx.coroutines.sync.Mutex
import tracking.TrackingService
import util.fromJsonClass

/**
 * Every collaborator and both dispatchers are injected, so tests can pass their own dispatchers in
 * place of the Main and IO defaults that OrderViewModelFactory supplies.
 */
class OrderViewModel(
    val keyValueStorage: PreferencesStore,
    val storesRepository: StoresRepository,
    val couponRepository: CouponRepository,
    val cartManager: CartManager,
    val orderManager: CheckoutManager,
    val tracker: TrackingService,
    val imageUploadManager: ImageUploadManager,
    val uiDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Attached as an observer of orderIdStatusLiveData; onOrderStateChanged detaches it and sets
     * it back to null once the order succeeds or fails.
     */
    var orderIdStatusSource: PendingOrder? = null
    /**
     * Backing field for storeKey; nothing else in this class reads it.
     */
    private var destinationStoreKey: String? = null
    var unitPrice: Double = 0.0

    val userCheckoutInfo: MutableLiveData<UserCheckoutInfoDomainModel> = MutableLiveData()
    val selectedStore: MutableLiveData<Result<UserCheckoutStoreDomainModel>> = MutableLiveData()
    val pickupTimeState: MutableLiveData<Result<Int>> = MutableLiveData()
    val checkoutTimeState: MutableLiveData<Result<Pair<Boolean, Long>>> = MutableLiveData()
    val orderResult: MutableLiveData<Result<String>> = MutableLiveData()

    /**
     * Assigned once in init, to a mediator that relays image upload progress.
     */
    var orderIdStatusLiveData: LiveData<OrderStatus>

    /**
     * Kept so a second placeOrder call can cancel a run that is still going.
     */
    private var checkoutJob: Job? = null

    private val mutex = Mutex()

    /**
     * A SingleLiveEvent, so each coupon result goes out as a one-off event rather than as a
     * lasting state.
     */
    val couponState: SingleLiveEvent<Result<CouponDomainModel>> = SingleLiveEvent<Result<CouponDomainModel>>()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Held in a field so that onCleared can remove the very same instance it registered.
     */
    private val orderStateObserver = Observer<Result<String>?> { onOrderStateChanged(it) }

    /**
     * The new count itself is ignored; any change to the cart puts both time states back to
     * Progress until they are worked out again.
     */
    private val cartItemCountObserver = Observer<Any?> {
        pickupTimeState.value = Result.Progress(null, null)
        checkoutTimeState.value = Result.Progress(null, null)
    }

    init {
        // MediatorLiveData only follows its sources while it has active observers, so upload
        // progress is relayed only while the screen is watching.
        val statusMediator = MediatorLiveData<OrderStatus>()
        statusMediator.addSource(imageUploadManager.progressLiveData) { progress ->
            statusMediator.value = progress
        }
        orderIdStatusLiveData = statusMediator
        // observeForever is used because a ViewModel has no lifecycle; without the removal in
        // onCleared, these sources would keep this ViewModel reachable after it is cleared.
        orderManager.orderIdLiveData.observeForever(orderStateObserver)
        cartManager.itemCount.observeForever(cartItemCountObserver)
    }

    override fun onCleared() {
        orderManager.orderIdLiveData.removeObserver(orderStateObserver)
        cartManager.itemCount.removeObserver(cartItemCountObserver)
        super.onCleared()
    }

    fun placeOrder(orderSubtotal: String) {
        // The earlier job is cancelled first, so two taps lead to a single continuation rather
        // than two orders running at once.
        checkoutJob?.cancel()
        // The uploads and the work chain are observed on the main thread, so the job runs there.
        checkoutJob = viewModelScope.launch(uiDispatcher) {
            // If there is no saved checkout info or no selected store with a storeId,
            // requireNotNull throws inside the coroutine and no order is started.
            val info = requireNotNull(orderManager.getUserCheckoutInfo())
            val storeId = requireNotNull(selectedStore.value?.data?.storeId)
            PlaceOrderContinuation(this@OrderViewModel, info.firstName, info.lastName, info.phoneNumber, info.email, storeId, orderManager.extraCopiesCount, orderSubtotal)()
        }
    }

    // Loads the saved store via key/value storage.
    fun loadSavedStore() {
        // Reads the JSON that PickupStoreSaver writes under this same key and parses it back into
        // a store model.
        val savedStore = keyValueStorage.getString("user_checkout_store_key")?.fromJsonClass<UserCheckoutStoreDomainModel>()

        selectedStore.setValueData(savedStore)
    }

    /**
     * Called for every value the checkout manager posts. Success and Failure both end the order,
     * so both detach orderIdStatusSource; Progress is only logged.
     */
    private fun onOrderStateChanged(state: Result<String>?) {
        when (state) {
            is Result.Success -> {
                timber.log.Timber.d("orderState: order placed")

                // A Success that carries null data makes requireNotNull throw here, inside the
                // observer callback.
                orderResult.setValueData(requireNotNull(state.data))

                orderIdStatusSource?.let {
                    orderIdStatusLiveData.removeObserver(it)
                    orderIdStatusSource = null
                }
            }
            is Result.Failure -> {
                timber.log.Timber.e("orderState: order failed")

                // A failure is handed to orderResult as an error carrying the throwable, rather
                // than as a value.
                orderResult.postError(state.throwable)

                orderIdStatusSource?.let {
                    orderIdStatusLiveData.removeObserver(it)
                    orderIdStatusSource = null
                }
            }
            is Result.Progress -> {
                timber.log.Timber.d("orderState: order in progress")
            }
            // The order id is cleared once the order is done.
            null -> Unit
        }
    }

    // The states above under the names the order screen observes them by.
    val checkoutInfo: MutableLiveData<UserCheckoutInfoDomainModel> get() = userCheckoutInfo
    /**
     * The names do not match: priceState returns checkoutTimeState and copiesState returns
     * pickupTimeState, and each is the same object as the state it returns.
     */
    val storeState: MutableLiveData<Result<UserCheckoutStoreDomainModel>> get() = selectedStore
    val priceState: MutableLiveData<Result<Pair<Boolean, Long>>> get() = checkoutTimeState
    val copiesState: MutableLiveData<Result<Int>> get() = pickupTimeState

    /** The coupon code last entered on the order screen. */
    var storeKey: String?
        get() = destinationStoreKey
        set(value) {
            destinationStoreKey = value
        }

    val logger = logging.Logger2.logger

    /** Fires when the cart has been emptied (its item count fell to 0). */
    val cartEmptiedEvent = SingleLiveEvent<Unit>()

    /** The order screen came into view: shows the saved user details and the saved pickup store. */
    fun onBecomeVisible() {
        // Left unchanged if the checkout manager has no saved info.
        orderManager.getUserCheckoutInfo()?.let { userCheckoutInfo.value = it }
        loadSavedStore()
    }

    /**
     * Applies a coupon code to the cart: the request runs on the IO dispatcher and its result is
     * published through couponState. A later call cancels an earlier one still running.
     */
    fun applyCoupon(couponCode: String) {
        couponJob?.cancel()
        couponJob = viewModelScope.launch(ioDispatcher) { applyCouponCoroutine(couponCode) }
    }

    /** Saves the store picked on the store screen and makes it the selected pickup store. */
    fun sendSelectedStore(store: UserCheckoutStoreDomainModel) {
        // Unlike applyCoupon, this job is not kept, so repeated calls all run.
        viewModelScope.launch(ioDispatcher) { UserCheckoutStoreContinuation(this@OrderViewModel, store)() }
    }

    /** Applies a coupon the user picked from the suggestions (see [applyCoupon]). */
    fun applySuggestedCoupon(couponCode: String) = applyCoupon(couponCode)

    /**
     * Holds the coupon request now running, so that applyCoupon can cancel it.
     */
    private var couponJob: Job? = null

    class OrderViewModelFactory(
        private val keyValueStorage: PreferencesStore,
        private val storesRepository: StoresRepository,
        private val couponRepository: CouponRepository,
        private val cartManager: CartManager,
        private val orderManager: CheckoutManager,
        private val tracker: TrackingService,
        private val imageUploadManager: ImageUploadManager,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: this always builds an OrderViewModel, passing mainDispatcher
            // in as its uiDispatcher.
            return OrderViewModel(keyValueStorage, storesRepository, couponRepository, cartManager, orderManager, tracker, imageUploadManager, mainDispatcher, ioDispatcher) as T
        }
    }
}
