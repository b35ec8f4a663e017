/*
 * Shows one catalog entry with its header image, name, description, a horizontal list of its
 * products and a vertical list of short sellers. The entry is chosen by the id argument read in
 * onAttach, which also builds the view model. onCreateView assembles the binding by hand, and
 * initViews then wires adapters and click handlers. Each emission of the products manager's
 * combined data, and each product tap routed through CatalogProductClickListener, calls
 * bindCatalog. bindCatalog rebuilds both lists and marks the product whose id matches the view
 * model's selection.
 */
package app.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.recycler.SimpleDelegateAdapter as DelegationAdapter
import app.catalogs.CatalogsDomainModel
import app.databinding.CatalogDetailsBinding
import app.decoration.SpacingItemDecoration
import app.extensions.findProduct
import app.extensions.getCatalogProductById
import app.image.ViewProvider
import app.image.launchOnUi
import app.image.loadThumbnail
import app.remote.RecyclerViewSetup
import app.ui.BaseViewFragment
import app.ui.CloseClickListener
import app.catalog.SelectClickListener
import app.utils.ViewCompat
import catalog.ui.CatalogProductItemUiModel
import catalog.ui.CatalogShortSellerDelegate
import catalog.ui.CatalogShortSellerUiModel
import com.google.android.material.button.MaterialButton
import com.quarera.photoprint.domain.model.ProductsDomainModel
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import showcase.ProductAdapterDelegate

class CatalogDetailsFragment : BaseViewFragment(), ViewProvider<ViewBinding> {

    companion object {
        /**
         * Argument key for the catalog id; the gallery dialog opened from this screen receives its
         * product id under the same key.
         */
        const val CatalogProductIdKey: String = "CatalogProductId"
    }

    private val bindingHolder = ViewBindingHolderImpl<CatalogDetailsBinding>()
    private val productsAdapter = DelegationAdapter<CatalogProductItemUiModel>()
    private val shortSellersAdapter = DelegationAdapter<CatalogShortSellerUiModel>()


    /**
     * Set in onAttach from the arguments and read again when tracking events are sent.
     */
    lateinit var catalogProductId: String
    /**
     * Only set when a product is tapped, so reading it before any tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var catalogProductItemId: String

    lateinit var catalogDetailsViewModel: CatalogDetailsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument fails here with IllegalArgumentException before any view exists.
        catalogProductId = requireNotNull(arguments?.getString(CatalogProductIdKey)) { "Product id is missing" }
        // Scoped to this fragment's view model store, so the factory runs only when the store
        // holds no instance yet.
        catalogDetailsViewModel = ViewModelProvider(viewModelStore, CatalogDetailsViewModel.CatalogDetailsViewModelFactory(
                catalogProductId, app.productsManager
        ))[CatalogDetailsViewModel::class.java]
    }

    override fun setupListeners() {
        // Observed with the fragment as lifecycle owner; launchWhenResumed suspends each rebind
        // until the fragment is resumed.
        catalogDetailsViewModel.productsManager.combined.observe(this) {
            lifecycleScope.launchWhenResumed {
                bindCatalog(it.data!!.first!!, it.data!!.second!!)
            }
        }
    }

    override fun initViews() {
        binding.closeContainer.setOnClickListener(CloseClickListener(this))

        binding.selectButton.setOnClickListener(SelectClickListener(this))

        shortSellersAdapter.setDelegates(listOf(CatalogShortSellerDelegate()))

        // Product taps go to CatalogProductClickListener, which updates the selection and calls
        // bindCatalog again.
        productsAdapter.setDelegates(listOf(ProductAdapterDelegate(
                CatalogProductClickListener(
                        this
                ))))

        with(binding.productsRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(
                    verticalSpacingDp = 8))
            setHasFixedSize(true)
            // Lets items scroll through the recycler's padding instead of being cut off at its
            // edge.
            clipToPadding = false
            RecyclerViewSetup.disableItemAnimations(this)
            adapter = productsAdapter
        }

        with(binding.shortSellersRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            RecyclerViewSetup.disableItemAnimations(this)
            adapter = shortSellersAdapter
        }

        launchOnUi { tracker.sendIdEvent("CatalogDetail") }
    }

    /**
     * Finds the catalog entry by catalogProductId and turns its product ids into list items,
     * looking each one up in productsModel; an id with no product there throws
     * IllegalArgumentException. The price is the unit price of the first tier, so an empty tier
     * list throws NoSuchElementException. For example, with ids a and b and selection b, only the
     * second item is marked selected. If no entry matches, both lists get null and the name and
     * description are set to null.
     */
    fun bindCatalog(catalogs: CatalogsDomainModel, productsModel: ProductsDomainModel) {
        val catalogProductById = catalogs.getCatalogProductById(catalogProductId)
        with(productsAdapter) {
            setItems(catalogProductById?.productIds?.map {
                val product = requireNotNull(productsModel.findProduct(it))
                CatalogProductItemUiModel(
                        productId = it,
                        shortName = product.label.name,
                        price = product.price.tiers.map { it.unitPrice }.first(),
                        currency = product.price.currency,
                        isSelected = catalogDetailsViewModel.selectedProductItemId == it,

                        )
            })
        }

        with(shortSellersAdapter) {
            setItems(catalogProductById?.shortSellers?.map {
                CatalogShortSellerUiModel(
                        id = it.id,
                        icon = it.icon,
                        text = it.text)
            })
        }

        with(binding) {
            headerImage.loadThumbnail(catalogProductById?.images?.headerUrl.toString(),
                    placeholderRes = R.drawable.gallery_image_placeholder)
            // Clips the header image to its view outline.
            headerImage.clipToOutline = true
            descriptionText.text = catalogProductById?.description
            nameText.text = catalogProductById?.name
        }
    }

    /**
     * Inflates the layout and checks each required child in a fixed order; id always holds the
     * last id looked up, so when a lookup returns null the exception names that view. For example,
     * if the name text view is absent, the throw reports catalogNameTextView and the later lookups
     * never run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = layoutInflater.inflate(R.layout.fragment_catalog_details, null, false)
        var id = R.id.catalogCloseContainerLayout
        val findViewById = ViewCompat.findChildViewById<RelativeLayout>(rootView, id)
        if (findViewById != null) {
            id = R.id.catalogDescriptionTextView
            val findViewById2 = ViewCompat.findChildViewById<TextView>(rootView, id)
            if (findViewById2 != null) {
                id = R.id.catalogImageHeader
                val findViewById3 = ViewCompat.findChildViewById<AppCompatImageView>(rootView, id)
                if (findViewById3 != null) {
                    id = R.id.catalogNameTextView
                    val findViewById4 = ViewCompat.findChildViewById<TextView>(rootView, id)
                    if (findViewById4 != null) {
                        id = R.id.catalogProductsRecyclerView
                        val findViewById5 = ViewCompat.findChildViewById<RecyclerView>(rootView, id)
                        if (findViewById5 != null) {
                            id = R.id.selectCatalogProductButton
                            val findViewById6 = ViewCompat.findChildViewById<MaterialButton>(rootView, id)
                            if (findViewById6 != null) {
                                id = R.id.shortSellersRecyclerView
                                val findViewById7 = ViewCompat.findChildViewById<RecyclerView>(rootView, id)
                                if (findViewById7 != null) {
                                    // Only reached when all seven children were found; returns
                                    // whatever the binding holder's bind gives back for this
                                    // binding.
                                    return createView(CatalogDetailsBinding(
                                            rootView as ScrollView,
                                            findViewById,
                                            findViewById2,
                                            findViewById3,
                                            findViewById4,
                                            findViewById5,
                                            findViewById6,
                                            findViewById7
                                    ), this)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * The cast throws ClassCastException for any binding other than CatalogDetailsBinding.
     */
    override fun createView(binding: ViewBinding, fragment: Fragment, callback: ((ViewBinding) -> Unit)?) = bindingHolder.bind(
            binding as CatalogDetailsBinding, fragment, callback)

    override fun onVisibilityChanged(isVisible: Boolean) {}

    /**
     * Each read goes through the holder, so initViews and bindCatalog use the binding it last
     * bound.
     */
    val binding: CatalogDetailsBinding get() = bindingHolder.requireBinding()
}
