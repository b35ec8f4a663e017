/*
 * Adapts application objects, navigation, list adapters and the state layout to the names the
 * order-history screen calls them by. The dependencies are read from the app on each access, never
 * cached. The observers turn results and screen states into the screen's callbacks.
 * multiCaseObserver reads the cart count from the shared view model at the moment a state arrives.
 */
package app.orderhistory

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cart3.CartManager
import app.common.PreferencesStore
import app.image.Result
import app.orders.OrderRepository
import app.recycler.SimpleDelegateAdapter
import app.upload.ImageUploadManager
import checkout.CheckoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.statelayout.StateLayout
import domain.model.OrderHistory
import domain.model.OrderHistoryItem
import navigation.NavigationManager
import orders.OrderUiModel
import products.ProductsManager
import tracking.TrackingService

/**
 * The application-wide objects the order-history screen builds its view models from, under the
 * names the screen uses for them.
 */
internal class OrderHistoryDependencies(private val app: PhotoPrintApp) {
    /** The cart, which also runs reorders. */
    val orderHistoryUseCase: CartManager get() = app.cartManager

    /** Loads the order history and sends status updates. */
    val orderStatusUseCase: OrderRepository get() = app.orderRepository

    /**
     * Like the other members, this reads the app's current field each time it is called.
     */
    fun walletHelper(): ProductsManager = app.productsManager

    fun imageFilesManager(): CheckoutManager = app.checkoutManager

    val checkoutSEPAEnabled: PreferencesStore get() = app.preferencesStore

    val iAPDiagnostics: TrackingService get() = app.tracker

    val images: ImageUploadManager get() = app.imageUploadManager
}

/**
 * Builds a new OrderHistoryDependencies on every read; it holds nothing but the app, so no state
 * is lost.
 */
internal val OrderHistoryFragment.application: OrderHistoryDependencies
    get() = OrderHistoryDependencies(app)

/**
 * Gives code in this package the fragment's tracker through a function call.
 */
internal fun OrderHistoryFragment.getTracker(): TrackingService = tracker

internal fun OrderHistoryFragment.getNavigationManager(): NavigationManager = navigationManager

/** The order details screen of [orderId]. */
internal fun NavigationManager.openOrderDetails(activity: FragmentActivity, orderId: String) =
    openOrder(activity, orderId)

/** The cart holds the count of items the order-history screen tells its empty states apart by. */
internal fun PhotoPrintApp.getState(): CartManager = cartManager

/** Number of items in the cart; null until the cart has loaded. */
internal val CartManager.orderStatusFlow: LiveData<Int>
    get() = itemCount

/** The item count of the cart, emitted again whenever items are added or removed. */
internal val CartManager.deletionIdsFlow: LiveData<Int>
    get() = itemCount

/**
 * Returns the same orders list, not a copy.
 */
internal val OrderHistory.items: List<OrderHistoryItem>
    get() = orders

internal val OrderHistoryItem.orderId: String
    get() = id

/** The icon at the end of the order-history toolbar, which opens the showcase. */
internal val MaterialToolbar.toolbarIcon: ImageView
    get() = findViewById(R.id.toolbarIcon)

/**
 * Passes the list to setItems under the list-adapter name the screen uses.
 */
internal fun <T : Any> SimpleDelegateAdapter<T>.submitList(list: List<T>) = setItems(list)

/** Loading state of the order list. */
internal fun StateLayout.showLoadingIndicator() = showEmptyOrLoading { true }

/**
 * Shows the layout's own error view.
 */
internal fun StateLayout.showErrorIndicator() = showError()

/** Empty state (the layout's empty view). */
internal fun StateLayout.showEmptyOrLoading() = showEmptyOrLoading(null)

/** The list itself, which is the layout's own child. */
internal fun StateLayout.showRecyclerView() = showOriginalContent()

/**
 * An observer of a result: [onResult] gets the data of a success, [onLoading] runs while loading
 * and [onError] gets the cause of a failure.
 */
internal fun <T> resultObserver(
    onResult: (T?) -> Unit,
    onLoading: () -> Unit,
    onError: (Throwable) -> Unit,
): Observer<Result<T>> = Observer { result ->
    when (result) {
        is Result.Success -> onResult(result.data)
        is Result.Progress -> onLoading()
        is Result.Failure -> onError(result.throwable)
    }
}

/**
 * An observer of the screen state made by [ScreenStateMapper]: while the cart count is unknown
 * (SHOW_CONTENT) it runs [cartLoading]; an empty history (SHOW_GALLERY with an empty cart, SHOW_CART
 * with items in it) runs [ordersEmpty]; a history with orders (SHOW_ERROR) runs [ordersLoaded] with
 * the number of items in the cart.
 */
internal fun <T : SharedOrderHistoryViewModel.ScreenState> OrderHistoryFragment.multiCaseObserver(
    cartLoading: () -> Unit,
    ordersEmpty: () -> Unit,
    ordersLoaded: (Int) -> Unit,
): Observer<T> = Observer { state ->
    when (state) {
        SharedOrderHistoryViewModel.ScreenState.SHOW_CONTENT -> cartLoading()
        // Both states end in ordersEmpty, so which of the two arrived makes no difference here.
        SharedOrderHistoryViewModel.ScreenState.SHOW_GALLERY,
        SharedOrderHistoryViewModel.ScreenState.SHOW_CART -> ordersEmpty()
        // The count is read when the state arrives: with orders present and itemCount still null,
        // ordersLoaded gets 0.
        SharedOrderHistoryViewModel.ScreenState.SHOW_ERROR ->
            ordersLoaded(sharedOrderHistoryViewModel.orderManager.orderStatusFlow.value ?: 0)
        else -> Unit
    }
}
