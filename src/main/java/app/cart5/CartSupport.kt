/*
 * Adapters that give the cart screen the application's managers and the order id under the names
 * its callers use, always reading them afresh from the app.
 */
package app.cart5

import app.cart3.CartManager
import com.quarera.photoprint.PhotoPrintApp
import app.common.PreferencesStore
import app.upload.ImageUploadManager
import checkout.CheckoutManager
import crop.CropInfo
import products.ProductsManager
import tracking.TrackingService

/**
 * The app's services as the cart screen asks for them (CartFragment.appComponent): the products,
 * the cart, the checkout (the order being prepared), the preferences, the tracker and the uploads.
 */
internal class CartComponent(private val fragment: CartFragment) {
    /**
     * Each call reads the fragment's app at that moment; the names differ from the returned types,
     * so go by the return type.
     */
    fun productRepository(): ProductsManager = fragment.app.productsManager
    fun cartRepository(): CartManager = fragment.app.cartManager
    fun userRepository(): CheckoutManager = fragment.app.checkoutManager
    fun photoRepository(): PreferencesStore = fragment.app.preferencesStore
    fun orderRepository(): TrackingService = fragment.app.tracker
    fun settingsRepository(): ImageUploadManager = fragment.app.imageUploadManager
}

/**
 * A new CartComponent on every read; it holds only the fragment, so no service is cached.
 */
internal val CartFragment.appComponent: CartComponent
    get() = CartComponent(this)

/** The order the cart's events and uploads belong to. */
internal fun CheckoutManager.getOrderId(): String = orderId

/**
 * Same value as getOrderId and getStoreId.
 */
internal fun CheckoutManager.currentOrderId(): String = orderId

/** The id the cart's tracking events are keyed by: the current order's. */
internal fun CheckoutManager.getStoreId(): String = orderId

/** Adds the photo to the cart in the chosen product (the add-in-another-size flow). */
internal suspend fun SharedCartViewModel.addItem(
    productId: String,
    quantity: Int,
    imagePath: String,
    imageWidth: Int,
    imageHeight: Int,
    timestamp: Long,
    origin: String,
    cropInfo: CropInfo?
) = AddItemJob(this, productId, quantity, imagePath, imageWidth, imageHeight, timestamp, origin, cropInfo).execute()

/** Reloads the cart; [forceRefresh] also when it is already loaded. */
internal suspend fun SharedCartViewModel.fetchSharedCart(forceRefresh: Boolean) =
    sharedCartFetchCoroutine(this, forceRefresh)

/** The factory under its top-level name. */
typealias SharedCartViewModelFactory = SharedCartViewModel.SharedCartViewModelFactory

/**
 * The cart's tracking session: the cart's events are keyed by the id of the order being prepared.
 * The id is read under the names the cart's callers use (sessionId, sessionId(), value).
 */
internal class CartSession(@JvmField val sessionId: String) {
    /**
     * sessionId, sessionId() and value all return the same string.
     */
    fun sessionId(): String = sessionId

    val value: String
        get() = sessionId
}

/**
 * Read on every access from the checkout manager, while a CartSession already taken keeps the id
 * it was built with, even if the order changes.
 */
internal val PhotoPrintApp.session: CartSession
    get() = CartSession(checkoutManager.orderId)

/**
 * Both this and currentOrder return a fresh session, the same as reading session.
 */
internal fun PhotoPrintApp.currentSession(): CartSession = session

internal fun PhotoPrintApp.currentOrder(): CartSession = session
