/*
 * Holds small helpers for the order details screen: a holder that forwards to the application
 * object's managers, a reorder launcher, and helpers for views and StateLayout. The holder's
 * getters read the application object on each call and keep nothing.
 */
package orderdetails

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.viewModelScope
import app.cart3.CartManager
import app.cart5.SharedCartViewModel
import app.common.PreferencesStore
import app.features.FeaturesManager
import app.orders.OrderRepository
import app.upload.ImageUploadManager
import checkout.CheckoutManager
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.uikit.statelayout.StateLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import products.ProductsManager
import tracking.TrackingService

/**
 * The application-wide objects the order details screen builds its view models from, under the
 * names the screen uses for them.
 */
internal class OrderDetailsDependencies(private val app: PhotoPrintApp) {
    fun orderRepository(): OrderRepository = app.orderRepository

    /** The cart, which also runs reorders. */
    fun cartRepository(): CartManager = app.cartManager

    fun productRepository(): ProductsManager = app.productsManager

    fun priceRepository(): CheckoutManager = app.checkoutManager

    fun storeRepository(): PreferencesStore = app.preferencesStore

    fun userRepository(): TrackingService = app.tracker

    fun trackingRepository(): ImageUploadManager = app.imageUploadManager
}

/**
 * Makes a new holder on every read; the holder keeps only the app reference.
 */
internal val OrderDetailsFragment.dependencies: OrderDetailsDependencies
    get() = OrderDetailsDependencies(app)

/**
 * Forwards to isTypeEnabled under the name the screen uses.
 */
internal fun FeaturesManager.isEnabled(type: Int): Boolean = isTypeEnabled(type)

/** Puts the items of [orderId] into the cart again. */
internal fun SharedCartViewModel.recreateOrderCart(orderId: String) {
    // Runs on Dispatchers.IO in viewModelScope, so it is cancelled when the view model is cleared;
    // the caller does not wait for it.
    viewModelScope.launch(Dispatchers.IO) {
        cartManager.reorder(orderId, null)
    }
}

/** Runs [action] when the view [id] inside this view is clicked; nothing when there is none. */
internal fun View.setOnClick(@IdRes id: Int, action: () -> Unit) {
    // Each call replaces any earlier click listener on that view.
    findViewById<View>(id)?.setOnClickListener { action() }
}

internal fun View.openView() {
    visibility = View.VISIBLE
}

internal fun View.closeView() {
    // GONE also gives up the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

/** The layout's own content, without any state view over it. */
internal fun StateLayout.showNothing() = showOriginalContent()

internal fun StateLayout.showEmpty() = showEmptyOrLoading(null)

/**
 * Inside, showContent(null) resolves to the StateLayout member that takes one parameter, not to
 * this extension, so it does not call itself.
 */
internal fun StateLayout.showContent() = showContent(null)
