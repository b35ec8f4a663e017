/*
 * Shows the user's photos in a three-column grid and a showcase overlay where products are
 * preselected and added to the cart. onAttach fetches two activity-scoped shared view models, and
 * every later callback uses them, so nothing that touches them may run before onAttach. initViews
 * and setupListeners connect the adapter, the overlay and the LiveData observers. When the
 * fragment becomes visible it asks for read-storage permission and loads photos. handleTouchEvent
 * sends touches to whichever overlay is currently visible.
 */
package ui.gallery

import app.cart3.ObserverCallback
import app.features.LiveDataObserver
import android.Manifest
import com.quarera.photoprint.walmart.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel
import com.quarera.photoprint.showcase.ShowcaseView
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.databinding.FragmentGalleryBinding
import app.recycler.SimpleDelegateAdapter as DelegationAdapter
import app.cart.CartItemCounterImpl
import app.cart5.SharedCartViewModel
import gallery.GalleryImageDelegate
import gallery.ImageUiModel
import ui.gallery.ViewBindingFactory as ViewProvider
import app.image.launchOnUi
import app.recycler.disableItemAnimations
import app.remote.setupRecyclerView
import app.showcase.ShowcaseListener
import app.showcase.TouchEventHandler
import app.ui.BaseViewFragment
import app.ui.PermissionHandlingActivity
import app.ui.Refreshable
import ui.animation.ThumbnailZoomer
import logging.Logger

/**
 * Fragment that displays a grid of thumbnails
 *
 */
class GalleryFragment : BaseViewFragment(), ViewProvider<FragmentGalleryBinding>,
    TouchEventHandler, Refreshable {

    /**
     * Lateinit and set in onAttach with the activity as the owner, so other fragments of the same
     * activity get this same instance.
     */
    lateinit var sharedGalleryViewModel: SharedGalleryViewModel

    lateinit var sharedCartViewModel: SharedCartViewModel
    lateinit var galleryAdapter: ThumbnailZoomer

    /**
     * Nullable; while it is null, initViews skips the permission-gallery log even when the
     * argument asks for it.
     */
    var permissionRequester: TagLogger? = null

    /**
     * Owns the view binding; requiredBinding and bindingOrNull both read from it.
     */
    private val bindingHolder = ViewBindingHolderImpl<FragmentGalleryBinding>()

    /**
     * Has no delegates until initViews calls setDelegates, so it must not be bound to a list
     * before then.
     */
    var productAdapter = DelegationAdapter<ImageUiModel>()

    /**
     * Hands the work to bindingHolder, which keeps the binding that requiredBinding and
     * bindingOrNull later return; onBound may be null.
     */
    override fun createViewBinding(
        binding: FragmentGalleryBinding,
        fragment: Fragment,
        onBound: ((FragmentGalleryBinding) -> Unit)?
    ): View {
        return bindingHolder.bind(binding, fragment, onBound)
    }

    /**
     * Set on the showcase in onResume and detached in onPause, so its callbacks only arrive while
     * the fragment is resumed.
     */
    private inner class ProductSelectionListener : ShowcaseListener {
        override fun productSizeClicked(productId: String) {
            launchOnUi { tracker.sendZoomEvent(productId) }
        }

        override fun productClicked() {
            launchOnUi { tracker.clearUserData() }
        }

        override fun onProductSelected(productId: String) {
            sharedCartViewModel.preselectProductId(productId)
        }

        override fun onAddToCartClicked() {
            // Pushes the preselected items before the coroutine reads productGroupId and
            // preselectedItems for the tracking event.
            sharedCartViewModel.pushPreselectedItems()
            launchOnUi {
                // requireNotNull throws IllegalArgumentException inside the coroutine when no
                // product group id has loaded yet.
                val productGroup = requireNotNull(sharedCartViewModel.productGroupId.value?.data)
                val selectedItemsQuantity =
                    sharedCartViewModel.preselectedItems.value?.data.orEmpty().size
                tracker.sendQuantityEvent(productGroup, selectedItemsQuantity)
            }
        }
    }

    private val productSelectionListener = ProductSelectionListener()


    /**
     * ViewModelProvider only calls a factory when the activity has no instance of that class yet,
     * so later attaches reuse the existing view models.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Use activity scope to share the view model
        sharedGalleryViewModel = ViewModelProvider(
            requireActivity(),
            SharedGalleryViewModel.ViewModelFactory(app, tracker, app.cartManager)
        )[SharedGalleryViewModel::class.java]


        sharedCartViewModel = ViewModelProvider(
            requireActivity(), SharedCartViewModel.SharedCartViewModelFactory(
                productsManager = app.productsManager,
                cartManager = app.cartManager,
                orderManager = app.orderManager,
                keyValueStorage = app.keyValueStorage,
                tracker = app.tracker,
                imageUploadManager = app.imageUploadManager
            )
        )[SharedCartViewModel::class.java]

        galleryAdapter = ThumbnailZoomer()
    }

    /**
     * Inflates with the fragment's own layoutInflater and no container, so the root is not
     * attached to a parent here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createViewBinding(FragmentGalleryBinding.inflate(layoutInflater), this)

    override fun onResume() {
        super.onResume()
        // bindingOrNull makes this do nothing when no binding exists.
        bindingOrNull?.showCaseView?.setProductPreselectionListener(productSelectionListener)
    }

    override fun onPause() {
        super.onPause()
        // Uses requiredBinding, unlike onResume, so a binding must exist when the fragment pauses.
        requiredBinding.showCaseView.selectionCallback = null
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The permission is requested only when the fragment becomes visible, but its current
        // state is read on every call.
        if (isVisible) (requireActivity() as PermissionHandlingActivity).permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        val result = (requireActivity() as PermissionHandlingActivity).permissionManager.permissionStatesLiveData.value
        // Gives true only when the READ_EXTERNAL_STORAGE entry is true and null in every other
        // case, never false; for example, the map {READ_EXTERNAL_STORAGE=false} gives null.
        val readAllowed =
            result?.entries
                ?.firstOrNull { entry -> entry.key == Manifest.permission.READ_EXTERNAL_STORAGE && entry.value }?.value

        // Sends the visibility flag and the possibly-null permission result to the view model,
        // which decides whether to load.
        sharedGalleryViewModel.loadPhotos(isVisible, readAllowed)
    }

    override fun setupListeners() {
        sharedGalleryViewModel.photosLiveData.observe(this) { photos ->
            ObserverCallback(this@GalleryFragment, 5).onChanged(photos)
        }

        with(sharedCartViewModel) {
            // Skips the update while productGroupId has no data; a null result becomes an empty
            // list, and an empty list hides the showcase.
            preselectedItems.observe(this@GalleryFragment) { result ->
                val productId = productGroupId.value?.data ?: return@observe
                onPreselectedProductsChanged(productId, result?.data.orEmpty())
            }

            // The square-conversion suggestion for the photos just added.
            cartManager.reorderState.observe(this@GalleryFragment, LiveDataObserver(this@GalleryFragment, 7))

            // Each cart emission is passed straight to the showcase.
            cartLiveData.observe(this@GalleryFragment) { cart ->
                requiredBinding.showCaseView.updateCart(cart)
            }
        }
    }

    override fun initViews() {
        bindingHolder.withBinding { }
        // The permissions-needed state's buttons: the settings (through the activity's permission
        // requester) and the camera.
        requiredBinding.imagesStateLayout.bindButtonClick(R.id.openSettingsButton) { OpenSettingsAction(this).invoke() }
        // Both actions are created anew on every click and receive this fragment.
        requiredBinding.imagesStateLayout.bindButtonClick(R.id.openCameraButton) { OpenCameraAction(this).invoke() }
        // Once the photos permission is granted the photos load at once.
        (requireActivity() as PermissionHandlingActivity).permissionManager.permissionStatesLiveData.observe(this) { states ->
            if (states[Manifest.permission.READ_EXTERNAL_STORAGE] == true) sharedGalleryViewModel.loadPhotos(true, true)
        }

        // Shows the grid content straight away; the state layout can switch to the permission
        // buttons later.
        requiredBinding.imagesStateLayout.showOriginalContent()


        // Uses one delegate with two callbacks: the first adds the photo to the cart, and the
        // second opens a preview of the same image path.
        productAdapter.setDelegates(
            listOf(
                GalleryImageDelegate(
                    {
                        // The loading state is shown before addToCart; the selected product passed
                        // to it may be null if nothing has loaded.
                        showLoading()
                        app.productsPurchaser.addToCart(
                            context = requireContext(),
                            info = app.productsManager.selectedProduct.value?.data,
                            imageUri = it.imagePath,
                            lifecycleOwner = this@GalleryFragment
                        )

                        // Each tap is tracked as one non-Google photo with no metadata.
                        launchOnUi {
                            tracker.sendSelectPhotoEvent(
                                fromGoogle = false,
                                imageMetadata = null,
                                count = 1
                            )
                        }
                    },
                    { it, _ ->
                        app.productsPurchaser.showPreview(
                            context = requireContext(),
                            imageUri = it.imagePath,
                        )
                    }
                )
            )
        )
        requiredBinding.imagesRecyclerView.apply {
            // A fixed span count of three columns; setHasFixedSize assumes that adapter changes do
            // not change the RecyclerView's own size.
            layoutManager = GridLayoutManager(context, 3)
            setHasFixedSize(true)
            disableItemAnimations()
            adapter = productAdapter
        }
        // Whenever the product list changes, it is passed to the showcase, independently of
        // onPreselectedProductsChanged.
        app.productsManager.productsLiveData.observe(this) { productsDomainModel ->
            requiredBinding.showCaseView.setAvailableProducts(productsDomainModel)
        }


        val showCaseView = requiredBinding.showCaseView
        // Runs only when the showcase exposes a product group RecyclerView.
        showCaseView.productGroupRecyclerView?.let { recyclerView ->
            recyclerView.setupRecyclerView(
                lifecycleScope = lifecycleScope,
                itemLookupProvider = ShowcaseItemLookup(showCaseView),
                lifecycleObserver = VisibleItemListener(this),
                errorHandler = VisibleItemErrorHandler
            )
        }

        (arguments?.getBoolean("ask_read_permission_in_gallery", false))?.apply {
            // Here, this is the Boolean argument; a missing key gives false, and missing arguments
            // take the null branch below.
            if (this) {
                permissionRequester?.log("PhotoGallery")
            }

            Logger.log("gallery fragment: readpermissions: $this")
        } ?: Logger.log("gallery fragment: readpermissions: null")
    }

    /**
     * An empty list hides the showcase. A non-empty list updates it only when products have
     * loaded; otherwise the showcase stays as it is.
     */
    fun onPreselectedProductsChanged(productId: String, items: List<PreselectedItemDomainModel>) {
        Logger.log("onPreselectedProductsChanged: productId :$productId")
        if (items.isNotEmpty()) {
            Logger.log("onPreselectedProductsChanged: visible")
            val products: ProductsDomainModel? = app.productsManager.productsLiveData.value
            if (products != null) {
                val showCaseView = requiredBinding.showCaseView
                showCaseView.setAvailableProducts(products)
                // The cart count for this product group is passed together with the number of
                // preselected items.
                val itemCount = CartItemCounterImpl(app.cartManager).countItems(productId)
                showCaseView.setPreselectedProductId(productId, items.size, itemCount)
            }
        } else {
            Logger.log("onPreselectedProductsChanged: invisible")
            requiredBinding.showCaseView.isVisible = false
        }
    }

    /**
     * Used as the canDismiss check for the showcase: it starts the hide animation and then reports
     * whether the content is hidden.
     */
    private class ShowcaseHiddenCheck(val showcaseView: ShowcaseView) : () -> Boolean {
        override fun invoke(): Boolean {
            showcaseView.hideContentAnimated()
            // A visible layout becomes false, because false != false is false; a hidden or null
            // layout gives null != false, which is true.
            return showcaseView.contentLayout?.takeIf { view -> view.isVisible }?.let { false } != false
        }
    }


    /**
     * The showcase has priority over the square-conversion view, and a null event is always
     * reported as handled.
     */
    override fun handleTouchEvent(event: MotionEvent?): Boolean {
        // Touches are consumed unless a visible overlay decides otherwise
        var handled = true
        if (requiredBinding.showCaseView.contentLayout?.isVisible == true) {
            if (event != null) {
                val showCaseView = requiredBinding.showCaseView
                handled = showCaseView.expandCollapseHelper.handleTouchEvent(
                    event = event,
                    canDismiss = ShowcaseHiddenCheck(showCaseView),
                    action = MotionEvent.ACTION_UP
                )
            }
        } else if (requiredBinding.squareConversionView.contentLayout?.isVisible == true && event != null) {
            // Dismissing logs the hint, hides the content and then reports true unless the layout
            // is still visible.
            val squareConversionView = requiredBinding.squareConversionView
            handled = squareConversionView.containerState.handleTouchEvent(
                event = event,
                canDismiss = {
                    logSquareConversionHintDismissed()
                    squareConversionView.hideContent()
                    squareConversionView.contentLayout?.isVisible != true
                },
                action = MotionEvent.ACTION_UP
            )
        }
        return handled
    }

    fun logSquareConversionHintDismissed() {
        // Without any product pair, nothing is tracked; otherwise the first pair is split into its
        // two ids.
        val (firstProductId, secondProductId) = sharedGalleryViewModel.productPairs.firstOrNull() ?: return
        launchOnUi {
            tracker.sendJoinEvent(
                firstProductId = firstProductId,
                secondProductId = secondProductId
            )
        }
    }

    /**
     * On refresh completion, the grid scrolls back to the first photo.
     */
    override fun onDone() {
        requiredBinding.imagesRecyclerView.scrollToPosition(0)
    }

    /**
     * Reads from bindingHolder.requireBinding(), for code paths that need the binding to exist.
     */
    val requiredBinding : FragmentGalleryBinding
        get() = bindingHolder.requireBinding()

    /**
     * Returns null when the holder has no binding.
     */
    val bindingOrNull : FragmentGalleryBinding?
        get() = bindingHolder.binding

    companion object {
        /** Read by the observers' dispatchers (Java) before they call into this fragment. */
        const val DEFAULT_INDEX = 0
    }
}
