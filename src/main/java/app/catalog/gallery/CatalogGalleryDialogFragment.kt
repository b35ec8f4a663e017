/*
 * Shows a full-screen dialog with a three-column grid of gallery images for one catalog product
 * and an add-to-cart button for the items the user has preselected. onAttach gets activity-scoped
 * shared view models and the required product id. The image results from the gallery view model
 * feed imagesAdapter. The cart manager's preselection state drives the button's text and
 * visibility through updateAddToCartButton. When the view is destroyed, the preselection is
 * emptied and published again, and the binding only exists between bindView and that point.
 */
package app.catalog.gallery

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.recycler.SimpleDelegateAdapter as ItemsAdapter
import app.cart5.SharedCartViewModel
import app.showcase.ShowcaseOrderListener
import app.image.Result
import app.catalog.gallery.BindingViewFactory as ViewProvider
import app.image.launchOnUiFragment
import app.catalog.gallery.liveDataObserver
import logging.Logger
import app.products.ProductUtils
import app.remote.RecyclerViewSetup
import app.settings.Settings
import app.ui.BaseFragment
import app.ui.PermissionHandlingActivity
import app.util.MiscUtils
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import com.quarera.photoprint.walmart.databinding.FragmentCatalogGalleryBinding
import gallery.GalleryImageDelegate
import gallery.ImageUiModel
import tracking.TrackingService
import ui.animation.ThumbnailZoomer
import navigation.NavigationManager

class CatalogGalleryDialogFragment : BaseFragment(), ViewProvider<FragmentCatalogGalleryBinding> {
    /**
     * Holds the view binding; the binding getter throws whenever no view is bound.
     */
    private val bindingHolder = ViewBindingHolderImpl<FragmentCatalogGalleryBinding>()
    private val binding get() = bindingHolder.requireBinding()

    /**
     * Both view models come from the activity's store, so other fragments in the same activity see
     * the same instances.
     */
    lateinit var sharedViewModel: SharedCatalogGalleryViewModel
    lateinit var sharedCartViewModel: SharedCartViewModel
    lateinit var productId: String

    private lateinit var eventBus: ThumbnailZoomer

    lateinit var settings: Settings

    lateinit var tracker: TrackingService

    /**
     * Created with the fragment; it has no delegates until observeData sets them.
     */
    @JvmField var imagesAdapter: ItemsAdapter<ImageUiModel> = ItemsAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        tracker = app.tracker
        settings = app.settings

        // The factory only runs when the activity has no instance yet; otherwise the existing view
        // model is returned and the factory arguments are ignored.
        sharedViewModel = ViewModelProvider(
            requireActivity(),
            SharedCatalogGalleryViewModel.SharedCatalogGalleryViewModelFactory(app, tracker, app.cartManager)
        )[SharedCatalogGalleryViewModel::class.java]

        sharedCartViewModel = ViewModelProvider(
            requireActivity(),
            SharedCartViewModel.SharedCartViewModelFactory(app.productsManager, app.cartManager, app.checkoutManager, app.preferencesStore, app.tracker, app.imageUploadManager)
        )[SharedCartViewModel::class.java]

        eventBus = ThumbnailZoomer()

        // The fragment must be created with a "CatalogProductId" string argument, or attaching
        // throws; later methods rely on productId being set here.
        productId = arguments?.getString("CatalogProductId") ?: throw IllegalArgumentException("Product id is missing")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // INITIAL_STATE is 0, the value of DialogFragment.STYLE_NORMAL, combined with the
        // full-screen dialog theme.
        setStyle(INITIAL_STATE, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindView(FragmentCatalogGalleryBinding.inflate(layoutInflater), this)

    override fun setUpUi() {
        // When the fragment has no dialog this does nothing; otherwise the window fills the screen
        // and slides in.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setWindowAnimations(R.style.FullScreenDialog_Slide)
        }
    }

    override fun loadContent(readPermissionHandlingByActivity: Boolean) {
        val permissionManager =
            (requireActivity() as PermissionHandlingActivity).permissionManager
        // The state is read right after the request. Because firstOrNull only matches an entry
        // whose value is true, granted is either true or null, never false.
        permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        val granted: Boolean? =
            permissionManager.permissionStatesLiveData.value?.entries?.firstOrNull {
                it.key == Manifest.permission.READ_EXTERNAL_STORAGE && it.value
            }?.value
        sharedViewModel.setReadPermission(readPermissionHandlingByActivity, granted)
    }

    override fun setUpListeners() {
        // Image results are handed on to imagesAdapter.
        sharedViewModel.imagesResult.observe(this, resultObserver {
            imagesAdapter
        })

        sharedCartViewModel.cartManager.preselectedCatalogState.observe(this, liveDataObserver {
            updateAddToCartButton(it)
        })
    }

    override fun observeData() {
        bindingHolder.withBinding { }
        with(binding) {
            feedbackCloseContainerLayout.setOnClickListener { dismiss() }
            addToCartButton.setOnClickListener { addToCart() }
        }

        // One delegate renders every image; its two callbacks get this fragment for selecting a
        // cart item and expanding a preview.
        imagesAdapter.setDelegates(
            listOf(
                GalleryImageDelegate(SelectCartItemLambda(this), ExpandPreviewLambda(this))
            )
        )

        with(binding.imagesRecyclerView) {
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
            setHasFixedSize(true)
            // Item animations are turned off for the grid.
            RecyclerViewSetup.disableItemAnimations(this)
            adapter = imagesAdapter
        }

        // Sets the button once from the current catalog preselection, and only when it is a Success
        // with non-null data; later changes arrive through the preselectedCatalogState observer.
        sharedCartViewModel.cartManager.preselectedCatalogState.value?.let {
            if (it is Result.Success) {
                it.data?.let {
                    updateAddToCartButton(it)
                }
            }
        }

        // The gallery read-permission flag is only logged here.
        val args = arguments
        if (args == null) {
            Logger.log("catalog gallery fragment: readpermissions: null")
        } else {
            val loadReadPermissionInGallery = args.getBoolean("ask_read_permission_in_gallery", false)
            Logger.log("catalog gallery fragment: readpermissions: $loadReadPermissionInGallery")
        }

        launchOnUiFragment {
            tracker.sendIdEvent("CatalogPhotoGallery")
        }
    }

    private fun addToCart() {
        // The click is handed to ShowcaseOrderListener as if the add-to-cart button had been
        // pressed.
        ShowcaseOrderListener(this, 3).onClick(binding.addToCartButton)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset the catalog preselection when the gallery view goes away
        val cartManager = sharedViewModel.cartManager
        // Clearing must come before publishing, or the old items would be sent to observers again;
        // afterwards observers receive an empty list.
        cartManager.preselectedCatalogItems.clear()
        MiscUtils.setValueData(cartManager.preselectedCatalogState, cartManager.preselectedCatalogItems)
    }

    /**
     * For example, with 2 preselected items and a product found under productId, the text is
     * formatted with 2 and that product's label name; an unknown id passes a null title. If the
     * products list has no value yet, the button is left as it was, and an empty list hides it.
     */
    fun updateAddToCartButton(preselectedItems: List<PreselectedItemDomainModel>) {
        Logger.log("onPreselectedProductsChanged: productId :" + productId)
        if (preselectedItems.isNotEmpty()) {
            Logger.log("onPreselectedProductsChanged: visible")
            val products1 = app.productsManager.products.value
            if (products1 != null) {
                with(binding.addToCartButton) {
                    val title = ProductUtils.findProductById(products1, productId)?.label?.name
                    text = resources.getString(R.string.catalog_gallery_add_items_to_cart, preselectedItems.size, title)
                    visibility = View.VISIBLE
                }
            }
        } else {
            Logger.log("onPreselectedProductsChanged: invisible")
            binding.addToCartButton.visibility = View.GONE
        }
    }

    /**
     * Any bindingCallback is passed through unchanged to the holder.
     */
    override fun bindView(
        binding: FragmentCatalogGalleryBinding,
        fragment: Fragment,
        bindingCallback: (FragmentCatalogGalleryBinding.() -> Unit)?
    ): View {
        return bindingHolder.bind(binding, fragment, bindingCallback)
    }

    /** The binding while the view exists; throws outside the view's lifetime. */
    val requiredBinding: FragmentCatalogGalleryBinding
        get() = bindingHolder.requireBinding()

    /** Zooms a long-pressed photo into the expanded image view. */
    val previewManager: ThumbnailZoomer
        get() = eventBus

    /**
     * Resolved from app on every read, not cached.
     */
    val navigationManager: NavigationManager
        get() = app.navigationManager

    companion object {
        const val INITIAL_STATE = 0
    }
}
