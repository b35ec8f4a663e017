/*
 * Shows the cart as a bottom sheet: a list of cart items and groups, a showcase panel for changing
 * a product or adding it in another size, a checkout button and a crop-awareness note. Data comes
 * in from the activity-scoped SharedCartViewModel and the product repository, through observer
 * objects that setupListeners registers. User actions go back out as view-model calls launched on
 * its IO dispatcher, plus separate tracking calls. The showcase view holds this fragment's two
 * callback objects only between onStart and onStop. startCropActivity drops the matching saved
 * item and sends the crop geometry to UCropActivity, and the activity receives the result.
 */
package app.cart5

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarera.photoprint.domain.model.ProductsDomainModel
import com.quarera.photoprint.showcase.ShowcaseView
import com.quarera.photoprint.ui.crop.UCropActivity
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.recycler.SimpleDelegateAdapter as MultiTypeAdapter
import app.cart.CartItemCounterImpl
import app.cart2.CartItemDomainModel
import tracking.SizeChoice
import app.cart.adapter.CartItemDelegate
import app.cart.adapter.CartItemGroupDelegate
import cart2.CartItem2 as CartItem
import cart2.DetailedCartItem
import app.cart3.Currency
import crop.CropInfo
import app.image.Result
import app.showcase.CartListener
import app.showcase.ItemCallbacks
import app.showcase.ShowcaseCheckoutListener
import app.showcase.ShowcaseItem
import app.showcase.ShowcaseOrderListener
import app.showcase.TouchEventHandler
import app.ui.BaseViewFragment
import app.ui.Refreshable
import app.cart5.ShowcaseTouchSource
import app.recycler.disableItemAnimations
import app.ui.holder.ViewBindingHolder
import app.image.launchOnUi
import app.remote.setupRecyclerView
import app.ui.holder.TextViewAnimator
import cropping.isPortrait
import app.util.observeNonNull
import app.util.roundTo
import app.adapters.ObserverDispatcher
import app.features.LiveDataObserver
import app.cart5.CartFragmentRefreshAction as AddPhotosClickListener
import databinding.CartBinding

/**
 * Binding access is delegated to ViewBindingHolderImpl. initBinding in onCreateView must run
 * before any requireBinding call, and lifecycle callbacks read the nullable binding with safe
 * calls instead.
 */
class CartFragment : BaseViewFragment(), ViewBindingHolder<CartBinding> by ViewBindingHolderImpl(), TouchEventHandler,
    Refreshable {

    override fun isBottomSheet(): Boolean = true

    @JvmField var cartAdapter = MultiTypeAdapter<CartItem>()

    lateinit var sharedCartViewModel: SharedCartViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider is scoped to the activity, so fragments of the same activity share one
        // SharedCartViewModel, and the factory with six repositories runs only when none exists
        // yet. The property is set in onAttach, before any view callback reads the lateinit.
        sharedCartViewModel = ViewModelProvider(
                requireActivity(),
                SharedCartViewModel.Factory(appComponent.productRepository(),
                    appComponent.cartRepository(),
                    appComponent.userRepository(),
                    appComponent.photoRepository(),
                    appComponent.orderRepository(),
                    appComponent.settingsRepository()))[SharedCartViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initBinding(CartBinding.inflate(layoutInflater), this)

    lateinit var textViewAnimator: TextViewAnimator

    /**
     * Each observer is built once per fragment instance and holds the fragment so it can update
     * views. setupListeners attaches them to their sources.
     */
    private val cartItemsObserver: Observer<Result<List<CartItemDomainModel>>> =
        CartItemsObserver(this)

    private val totalPriceObserver: Observer<Pair<Double, Currency>> =
        TotalPriceObserver(this)

    private val loadingObserver: Observer<Boolean> =
        LoadingObserver(this)

    private val sizeSelectionObserver: Observer<Int> =
        SizeSelectionObserver(this)

    private val productsObserver: Observer<ProductsDomainModel> =
        ProductsObserver(this)

    /**
     * Callbacks for the showcase in change mode. Every tracking call here passes
     * SizeChoice.CHANGE_SIZE and the store id read from the user repository.
     */
    private val productChangeListener = object : CartListener {
        override fun productSizeClicked(productId: String) {
            launchOnUi {
                tracker.trackProductSizeClicked(
                    productId,
                    appComponent.userRepository().getStoreId(),
                    SizeChoice.CHANGE_SIZE
                )
            }
        }

        override fun onCancel(imageId: String?) {
            // The showcase is dismissed before tracking runs, so a null imageId throws at the !!
            // only after the panel is already closed.
            requireBinding().showCaseView.dismiss()
            launchOnUi {
                tracker.trackCancel(
                    imageId!!,
                    SizeChoice.CHANGE_SIZE,
                    appComponent.userRepository().getStoreId())
            }
        }

        override fun productClicked(groupId: String) {
            launchOnUi {
                tracker.trackProductClicked(groupId, appComponent.userRepository().getStoreId(), SizeChoice.CHANGE_SIZE)
            }
        }

        override fun onChangeItemClicked(
            itemId: String?,
            productId: String?,
            imageId: String?,
            count: Int,
            selectedSize: String?,
            countIncrement: Int,
            originalQuantity: Int,
            cropInfo: CropInfo?,
        ) {
            Timber.d("onChangeItemClicked: $productId")
            requireBinding().showCaseView.dismiss()
            // Runs in the view model's scope on its IO dispatcher, so the update is not tied to
            // this fragment's lifecycle. itemId, productId and selectedSize must be non-null, or
            // the !! throws inside that coroutine.
            sharedCartViewModel.viewModelScope.launch(sharedCartViewModel.ioDispatcher) {
                sharedCartViewModel.updateItem(
                    itemId!!,
                    productId!!,
                    count,
                    selectedSize!!,
                    countIncrement,
                    originalQuantity,
                    "cartItem",
                    cropInfo
                )
            }
            // Tracking is a separate launch and is not ordered after the update. It also needs a
            // non-null imageId.
            launchOnUi {
                tracker.trackItemClicked(
                    itemId!!,
                    productId!!,
                    imageId!!,
                    appComponent.userRepository().getStoreId(),
                    count,
                    SizeChoice.CHANGE_SIZE
                )
            }
        }
    }

    /**
     * Same flow as productChangeListener, but it creates a new cart entry through addItem, and its
     * tracking is tagged ADD_ANOTHER_SIZE.
     */
    private val addProductInAnotherSizeListener = object : ItemCallbacks {
        override fun productSizeClicked(productId: String) {
            launchOnUi {
                tracker.trackProductSizeClicked(
                    productId,
                    appComponent.userRepository().getStoreId(),
                    SizeChoice.ADD_ANOTHER_SIZE
                )
            }
        }

        override fun onCancel(imageId: String?) {
            requireBinding().showCaseView.dismiss()
            launchOnUi {
                tracker.trackCancel(
                    imageId!!,
                    SizeChoice.ADD_ANOTHER_SIZE,
                    appComponent.userRepository().getStoreId())
            }
        }

        override fun productClicked(groupId: String) {
            launchOnUi {
                tracker.trackProductClicked(groupId, appComponent.userRepository().getStoreId(), SizeChoice.ADD_ANOTHER_SIZE)
            }
        }

        override fun onAddItemClicked(
            itemId: String?,
            productId: String?,
            imageId: String?,
            count: Int,
            selectedSize: String?,
            countIncrement: Int,
            originalQuantity: Int,
            remoteProductId: Long,
            cropInfo: CropInfo?,
        ) {
            Timber.d("onAddItemClicked: $productId, quantity: $count")
            requireBinding().showCaseView.dismiss()
            // addItem receives no itemId. itemId is read only by the tracking call below, where
            // the !! still requires it to be non-null.
            sharedCartViewModel.viewModelScope.launch(sharedCartViewModel.ioDispatcher) {
                sharedCartViewModel.addItem(
                    productId!!,
                    count,
                    selectedSize!!,
                    countIncrement,
                    originalQuantity,
                    remoteProductId,
                    "cartItem",
                    cropInfo)
            }
            launchOnUi {
                tracker.trackItemClicked(
                    itemId!!,
                    productId!!,
                    imageId!!,
                    appComponent.userRepository().getStoreId(),
                    count,
                    SizeChoice.ADD_ANOTHER_SIZE
                )
            }
        }
    }

    override fun setupListeners() {
        // Every source is observed with the fragment as lifecycle owner. isCartLimitExceeded
        // drives loadingObserver and itemCount drives sizeSelectionObserver, so observer names do
        // not match their sources.
        sharedCartViewModel.cartManager.cartItemsState.observeNonNull(this, cartItemsObserver)
        sharedCartViewModel.cartManager.totalState.observeNonNull(this, totalPriceObserver)
        sharedCartViewModel.cartManager.isCartLimitExceeded.observeNonNull(this, loadingObserver)
        sharedCartViewModel.cartManager.itemCount.observeNonNull(this, sizeSelectionObserver)
        sharedCartViewModel.cropAwareness.observe(this, ObserverDispatcher(this, 1))
        sharedCartViewModel.itemCount.observe(this, LiveDataObserver(this, 1))
        // Products come straight from the repository rather than the view model. observeNonNull is
        // used here, as for the cart states.
        appComponent.productRepository().products.observeNonNull(this, productsObserver)
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached only while the fragment is started. If the binding is absent,
        // both assignments are skipped.
        binding?.showCaseView?.apply {
            addProductInAnotherSizeListener = this@CartFragment.addProductInAnotherSizeListener
            productChangeListener = this@CartFragment.productChangeListener
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing both listeners means showcase callbacks after onStop reach neither listener,
        // and the view keeps no reference to them.
        binding?.showCaseView?.apply {
            productChangeListener = null
            addProductInAnotherSizeListener = null
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Each visibility change starts a fetch on the IO dispatcher with the new flag. Rapid
        // toggles can leave several fetches running at once.
        sharedCartViewModel.viewModelScope.launch(sharedCartViewModel.ioDispatcher) {
            sharedCartViewModel.fetchSharedCart(isVisible)
        }
    }

    override fun initViews() {
        // The click handler is bound through the state layout, so it reaches the add-photos button
        // in whichever state that layout shows.
        requireBinding().cartStateLayout.bindButtonClick(R.id.addPhotosButton, AddPhotosClickListener(this))

        requireBinding {
            // The layout starts in its content state. The cart observers can switch it later.
            cartStateLayout.showContent(null)

            materialToolbar.backButton.setOnClickListener(ShowcaseCheckoutListener(this@CartFragment, 1))

            checkoutButton.setOnClickListener(ShowcaseOrderListener(this@CartFragment, 1))
            val cropAwarenessDescription = SpannableString(getString(R.string.cart_crop_awareness_description)).apply {
                // Bolds the fixed character range from index 7 up to but not including 11. Editing
                // or translating the string shifts which characters are bold, and a string shorter
                // than 11 characters makes setSpan throw.
                val boldTermStart = 7
                val boldTermEnd = 11
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldTermStart,
                    boldTermEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            cropAwarenessDescriptionTextView.text = cropAwarenessDescription
        }

        // Bound to lifecycleScope, so the animator's coroutines are cancelled when the fragment's
        // lifecycle ends.
        textViewAnimator = TextViewAnimator(lifecycleScope, Dispatchers.Main, Dispatchers.IO)

        // Delegates are registered before the adapter is attached. Each delegate gets its own
        // CartItemCallbacks instance for this fragment.
        cartAdapter.setDelegates(
            listOf(
                CartItemDelegate(CartItemCallbacks(this)),
                CartItemGroupDelegate(CartItemCallbacks(this))
            )
        )

        requireBinding().cartRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Item animations are off, and the recycler assumes its own size does not change with
            // adapter content.
            setHasFixedSize(true)
            disableItemAnimations()
            adapter = cartAdapter
        }

        // Products are pushed only if the repository already holds a value. A null value skips
        // this step.
        appComponent.productRepository().products.value?.let { products ->
            requireBinding().showCaseView.setAvailableProducts(products)
        }
        val showCaseView = requireBinding().showCaseView
        // The group recycler is nullable. If it is missing, setup is skipped entirely.
        showCaseView.productGroupRecyclerView?.setupRecyclerView(
            lifecycleScope,
            itemLookupProvider = ProductAdapterLookup(showCaseView),
            lifecycleObserver = VisibleItemObserver(this),
            errorHandler = VisibleItemErrorHandler)
    }

    override fun onDone() {
        // Called on refresh completion. It scrolls the cart list back to its first row.
        requireBinding().cartRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * A null event is reported as handled (true). Otherwise the showcase touch handler decides,
     * with a source whose callback dismisses the showcase.
     */
    override fun handleTouchEvent(ev: MotionEvent?) =
        ev?.let { e ->
            val showCaseView = requireBinding().showCaseView
            val source = ShowcaseTouchSource { showCaseView.dismiss() }
            showCaseView.touchHandler.handle(e, source, 2)
        } ?: true

    internal fun startCropActivity(cartImage: CartItem) {
        // From Android Q on, imagePath is parsed as a URI string. Below Q it is treated as a
        // file-system path and wrapped as a file URI.
        val sourceUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri.parse(cartImage.imagePath)
        } else {
            val sourceFile = File(cartImage.imagePath)
            Uri.fromFile(sourceFile)
        }

        // The cart entry for the same image and product leaves the saved items before cropping
        with(sharedCartViewModel) {
            val imagePath = cartImage.imagePath
            val productId = cartImage.productId
            // Finds the first cart item that has the same image path and the same product. The
            // crop result replaces its crop (MainActivity), so the saved items do not keep an
            // uncropped copy of it.
            val sameImage = cartManager.cartItemsState.value?.data?.find { it.imagePath == imagePath && it.productId == productId }
            sameImage?.let {
                cartManager.savedItems.removeAll { saved -> saved.itemId == it.itemId }
            }
        }

        // Items that are not DetailedCartItem get zero borders, so their crop size is just the
        // item's width and height after roundTo(1).
        val minStart = (cartImage as? DetailedCartItem)?.outerBorderMinStart ?: 0f
        val minEnd = (cartImage as? DetailedCartItem)?.outerBorderMinEnd ?: 0f
        val maxStart = (cartImage as? DetailedCartItem)?.outerBorderMaxStart ?: 0f
        val maxEnd = (cartImage as? DetailedCartItem)?.outerBorderMaxEnd ?: 0f
        val isPortrait = cartImage.isPortrait()
        // The outer borders are added to the print size. For example, minStart 0.5, width 8 and
        // minEnd 0.5 give cropWidth 9.0, and maxStart 1, height 10 and maxEnd 1 give cropHeight
        // 12.0.
        val (cropWidth, cropHeight) = if (minStart != null && minEnd != null && maxStart != null && maxEnd != null) {
            (minStart + cartImage.width + minEnd).roundTo(1) to (maxStart + cartImage.height + maxEnd).roundTo(1)
        } else cartImage.width to cartImage.height

        // Portrait or unknown orientation keeps width:height. Landscape swaps them, so the 9 by 12
        // example becomes an aspect ratio of 12:9.
        val (aspectRatioX, aspectRatioY) = if (isPortrait == true || isPortrait == null) {
            cropWidth to cropHeight
        } else {
            cropHeight to cropWidth
        }
        Timber.d("cropInfo with borders: crop info ${cartImage.cropInfo}")
        Timber.d("cropInfo with borders: aspect ratio $aspectRatioX, $aspectRatioY")

        // Every crop targets the same cache path, cropped_images, under the activity's cache
        // directory.
        val destinationFile = File(requireActivity().cacheDir, "cropped_images")
        val destinationUri = Uri.fromFile(destinationFile)

        // The source, destination, aspect ratio, existing crop corners, ids, pixel size and the
        // four borders all go to UCropActivity as extras under the picta.* keys.
        val intent = Intent().apply {
            val bundle = Bundle().apply {
                putParcelable("picta.InputUri", sourceUri)
                putParcelable("picta.OutputUri", destinationUri)
                putFloat("picta.AspectRatioX", aspectRatioX)
                putFloat("picta.AspectRatioY", aspectRatioY)
                putFloat("picta.X1", cartImage.cropInfo.x1)
                putFloat("picta.Y1", cartImage.cropInfo.y1)
                putFloat("picta.X2", cartImage.cropInfo.x2)
                putFloat("picta.Y2", cartImage.cropInfo.y2)
                putString("picta.ProductId", cartImage.productId)
                putString("picta.ItemId", cartImage.itemId)
                putInt("picta.imageWidth", cartImage.imageWidth)
                putInt("picta.imageHeight", cartImage.imageHeight)
                putFloat("picta.outerBorderMinStart", minStart)
                putFloat("picta.outerBorderMinEnd", minEnd)
                putFloat("picta.outerBorderMaxStart", maxStart)
                putFloat("picta.outerBorderMaxEnd", maxEnd)
                // The display options are merged into the same bundle: no crop grid, hidden bottom
                // controls and no free-style crop.
                putAll(Bundle().apply {
                    putBoolean("picta.ShowCropGrid", false)
                    putBoolean("picta.HideBottomControls", true)
                    putBoolean("picta.FreeStyleCrop", false)
                })
            }
            setClass(requireActivity(), UCropActivity::class.java)
            putExtras(bundle)
        }
        // The request goes through the activity, so the result reaches the activity under request
        // code 69, not this fragment.
        requireActivity().startActivityForResult(intent, 69)
    }

    internal fun showShowcase(cartItem: CartItem, showcaseMode: ShowcaseView.Mode) {
        binding?.showCaseView?.run {
            // The mode is set before the view is shown and filled, so showItem runs in the
            // requested mode.
            setMode(showcaseMode)
            visibility = View.VISIBLE
            showContentAnimated()
            val showcaseItem = ShowcaseItem(
                cartItem.itemId,
                cartItem.productId,
                cartItem.imagePath,
                cartItem.imageWidth,
                cartItem.imageHeight,
                cartItem.quantity,
                cartItem.cropInfo,
                cartItem.addedTimestampInMilliseconds,
                "cartItem"
            )
            // The quantity shown comes from counting matching cart entries in the cart repository
            // by product and item id, not from cartItem.quantity alone.
            val countItems = CartItemCounterImpl(appComponent.cartRepository())
                .countItems(cartItem.productId, cartItem.itemId)
            showItem(showcaseItem, adjustedQuantity = countItems)
            updatePreview(true, true)
        }
    }

    /**
     * The positive button removes via CartImageClickListener with the given image and product ids.
     * The negative button uses the shared DISMISS_CART listener.
     */
    internal fun showRemoveItemDialog(imageId: String, productId: String) {
        MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(resources.getString(R.string.cart_item_remove_item_dialog_title))
            setMessage(resources.getString(R.string.cart_item_remove_item_dialog_message))
            setPositiveButton(
                resources.getString(R.string.cart_item_remove_item_dialog_positive_button),
                CartImageClickListener(this@CartFragment, imageId, productId)
            )
            setNegativeButton(
                resources.getString(R.string.cart_item_remove_item_dialog_negative_button),
                DismissDialogListener.DISMISS_CART
            )
        }.create().show()
    }

    /**
     * The tooltip is anchored to the given view with zero offsets. It can be as wide as the
     * screen, draws its custom menu layout and has no overlay.
     */
    internal fun createChangeMenu(anchorView: View): Tooltip {
        return Tooltip.Builder(requireActivity())
            .anchor(anchorView, 0, 0, false)
            .text("Text")
            .maxWidth(resources.displayMetrics.widthPixels)
            .customView(R.layout.change_product_menu_layout, com.yalantis.ucrop.R.id.text)
            .closePolicy(ClosePolicy.c)
            .overlay(false)
            .create()
    }

    /** The binding, under the name the dispatchers read it by. */
    val requiredBinding: CartBinding
        get() = requireBinding()

    companion object {
        @JvmField
        val DEFAULT_INT_ZERO = 0
    }
}
