/*
 * Holds the gallery's photo list for the screens that share it and keeps each photo's two flags in
 * line with the cart. loadPhotos reads device images on the IO dispatcher, turns them into
 * ImageUiModel on the UI dispatcher and stores them in photosLiveData. applyProducts and
 * applyPreselected then rebuild that list with the added-to-cart and preselected flags set from
 * CartManager state. Two forever observers are registered on that state at construction and
 * removed in onCleared. getProductPairs pairs saved cart items with their products for the
 * square-conversion hint logging.
 */
package ui.gallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.adapters.ObserverDispatcher
import app.adapters.PreselectedItemsObserver
import app.cart3.CartManager
import app.cart2.CartItemDomainModel
import app.image.Result
import app.photos.PhotoRepository
import app.utils.toListResult
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import com.quarera.photoprint.domain.model.ProductDomainModel
import gallery.ImageUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.isPageState
import app.util.MiscUtils.postError
import app.util.MiscUtils.setPageValue
import app.util.MiscUtils.setValueData
import tracking.TrackingService

class SharedGalleryViewModel(
    application: Application,
    tracker: TrackingService,
    val cartManager: CartManager,
    val ioDispatcher: CoroutineDispatcher,
    val uiDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * Used only by loadPhotos to read the device's gallery images.
     */
    private val itemMapper: PhotoRepository = PhotoRepository(tracker)
    /**
     * Written by loadPhotos, then rewritten by applyProducts and applyPreselected, which copy each
     * photo and change one flag. The list inside the Result may be null.
     */
    val photosLiveData: MutableLiveData<Result<List<ImageUiModel>?>> = MutableLiveData()

    /**
     * observeForever is not tied to a lifecycle, so these observers are removed in onCleared.
     */
    private val cartObserver = ObserverDispatcher(this, 4)
    private val preselectedObserver = PreselectedItemsObserver(this, 5)

    /**
     * Registered at construction, so the observers are active before the first load and stay
     * active until onCleared.
     */
    init {
        val cartState = cartManager.cartItemsState
        cartState.observeForever(cartObserver)
        val preselectedState = cartManager.preselectedItemsState
        preselectedState.observeForever(preselectedObserver)
    }

    override fun onCleared() {
        cartManager.cartItemsState.removeObserver(cartObserver)
        cartManager.preselectedItemsState.removeObserver(preselectedObserver)
        super.onCleared()
    }

    /**
     * With force false, the call does nothing when isPageState reports true for photosLiveData.
     * When allowed is null or false, it posts a SecurityException and loads nothing. Otherwise it
     * calls setPageValue on the calling thread before the background load begins.
     */
    fun loadPhotos(force: Boolean, allowed: Boolean?) {
        if (!force && photosLiveData.isPageState) return
        if (allowed == null || allowed == false) {
            photosLiveData.postError(SecurityException("android.permission.READ_EXTERNAL_STORAGE is not granted"))
            return
        }
        photosLiveData.setPageValue()
        // viewModelScope cancels this load if the ViewModel is cleared first.
        viewModelScope.launch(ioDispatcher) {
            val loaded = itemMapper.loadGalleryImages(getApplication<Application>())
            val result = loaded.toListResult()
            // The result goes back to uiDispatcher because it is assigned with LiveData.setValue,
            // which must run on the main thread. The factory uses Dispatchers.Main unless given
            // another dispatcher.
            withContext(uiDispatcher) {
                // Example: a 4000x3000 photo with orientation 90 becomes width 3000 and height
                // 4000, while orientation 0 or 180 keeps 4000x3000. Every new model starts with
                // both flags false.
                val mapped = result.map { list ->
                    list?.map { photo ->
                        // Photos rotated by 90 or 270 degrees have width and height swapped
                        ImageUiModel(
                            photo.path,
                            photo.displayName,
                            photo.size,
                            if (photo.orientation != 90 && photo.orientation != 270) photo.width else photo.height,
                            if (photo.orientation != 90 && photo.orientation != 270) photo.height else photo.width,
                            false,
                            false,
                            photo.orientation
                        )
                    }
                }
                // The new list has no flags set yet, so the current cart and preselected values
                // are applied at once, cart first, each reading the list the previous step left.
                photosLiveData.value = mapped
                val cartItems = cartManager.cartItemsState.getValue()
                applyProducts(cartItems)
                val preselected = cartManager.preselectedItemsState.getValue()
                applyPreselected(preselected)
            }
        }
    }

    /**
     * Builds a PhotoRepository from the cart's productStore and looks up a product for each saved
     * item. It returns (cart item productId, product id) in the order of the map that lookup
     * returns. The two square-conversion actions read only the first pair.
     */
    fun getProductPairs(): List<Pair<String, String?>> {
        val productsForCartItems: Map<CartItemDomainModel, ProductDomainModel> = PhotoRepository(cartManager.productStore).getProductsForCartItems(cartManager.savedItems)
        val pairs = productsForCartItems.map { entry ->
            val cartItem = entry.key
            val second = entry.value
            Pair(cartItem.productId, second.id)
        }
        return pairs
    }

    /** The pairs of getProductPairs whose cart item has a related product. */
    @get:JvmName("productPairsWithRelated")
    val productPairs: List<Pair<String, String>>
        get() = getProductPairs().mapNotNull { (productId, relatedId) -> relatedId?.let { productId to it } }

    /**
     * Only a Success with non-null data and a loaded photo list changes anything. Any other input
     * returns and leaves photosLiveData as it is. Each photo gets its added-to-cart flag set when
     * any cart item has the same imagePath, and its preselected flag is kept. For example, with
     * cart paths [a, c] and photos [a, b], a is marked added and b is not.
     */
    fun applyProducts(cartItems: Result<List<CartItemDomainModel>>?) {
        if (cartItems is Result.Success) {
            val items = cartItems.data ?: return
            val current = photosLiveData.value
            val photos = current?.data
            val updated = photos?.map { photo ->
                val isSelected = items.any { it.imagePath == photo.imagePath }
                ImageUiModel(
                    photo.imagePath,
                    photo.displayName,
                    photo.size,
                    photo.width,
                    photo.height,
                    photo.isSelected,
                    isSelected,
                    photo.orientation
                )
            }
            val result = updated ?: return
            photosLiveData.setValueData(result)
        }
    }

    /**
     * Same guards as applyProducts. Here the preselected flag is set from matching imagePath, and
     * the added-to-cart flag is kept. Every photo not found among the preselected items has the
     * flag cleared.
     */
    fun applyPreselected(preselectedItems: Result<List<PreselectedItemDomainModel>>?) {
        if (preselectedItems is Result.Success) {
            val items = preselectedItems.data ?: return
            val current = photosLiveData.value
            val photos = current?.data
            val updated = photos?.map { photo ->
                val isItemPreselected = items.any { it.imagePath == photo.imagePath }
                ImageUiModel(
                    photo.imagePath,
                    photo.displayName,
                    photo.size,
                    photo.width,
                    photo.height,
                    isItemPreselected,
                    photo.isAddedToCart,
                    photo.orientation
                )
            }
            val result = updated ?: return
            photosLiveData.setValueData(result)
        }
    }

    /**
     * Returns a new SharedGalleryViewModel for whatever modelClass is asked for. The dispatchers
     * default to IO and Main.
     */
    internal class ViewModelFactory(
        private val application: Application,
        private val tracker: TrackingService,
        private val cartManager: CartManager,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = SharedGalleryViewModel(
                application,
                tracker,
                cartManager,
                ioDispatcher,
                uiDispatcher
            )
            return viewModel as T
        }
    }
}
