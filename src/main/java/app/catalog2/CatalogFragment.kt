/*
 * Shows the catalog as a bottom-sheet list. onAttach obtains an activity-scoped CatalogViewModel,
 * initViews wires the state layout, toolbar and RecyclerView, and setupListeners subscribes the
 * products LiveData through one stored observer. bindingHolder owns the binding that createView
 * stores, and the view steps read it back through requireBinding. Product taps go to
 * CatalogItemClickListener, rows that become visible are reported to the tracker, and a retry tap
 * asks the view model to fetch again.
 */
package app.catalog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.DispatchCallback
import app.image.Result
import app.image.ViewProvider
import app.image.launchOnUi
import app.recycler.SimpleDelegateAdapter
import app.remote.RecyclerViewSetup
import app.showcase.ShowcaseOrderListener
import app.ui.BaseViewFragment
import app.ui.Refreshable
import app.util.MiscUtils
import catalog.ui.CatalogListItemUiModel
import cart.ui.ProductItemDelegate
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import databinding.CatalogBinding
import androidx.lifecycle.lifecycleScope
import app.catalog2.reobserve
import logging.Logger

internal class CatalogFragment : BaseViewFragment(), ViewProvider<CatalogBinding>, Refreshable {

    companion object {
        const val initialIndex = 0

        /** Read by the products observer (DispatchCallback kind 2) before it calls in. */
        const val INIT_MARKER = 0
    }

    /**
     * Holds the binding set in createView; requireBinding and the requiredBinding property both
     * read it from here.
     */
    private val bindingHolder = ViewBindingHolderImpl<CatalogBinding>()

    private val productAdapter: SimpleDelegateAdapter<CatalogListItemUiModel> =
        SimpleDelegateAdapter()

    override fun isBottomSheet(): Boolean = true

    /**
     * Assigned in onAttach, so setupListeners, initViews and the retry click depend on the
     * fragment being attached first.
     */
    private lateinit var catalogViewModel: CatalogViewModel

    /**
     * Kept as one field so that each reobserve call passes the same observer instance; the
     * unchecked cast treats the DispatchCallback as an Observer of this Result type.
     */
    private val productsObserver: Observer<Result<List<CatalogListItemUiModel>>> =
        @Suppress("UNCHECKED_CAST") (DispatchCallback(this, 2) as Observer<Result<List<CatalogListItemUiModel>>>)

    override fun setupListeners() {
        catalogViewModel.products.reobserve(
            lifecycleOwner = this,
            onChanged = productsObserver
        )
    }

    override fun initViews() {
        // Retry only starts a fetch and returns nothing; whatever the screen shows next has to
        // come through the products LiveData.
        requireBinding().catalogStateLayout.bindButtonClick(R.id.retryButton) {
            catalogViewModel.fetch()
        }
        bindingHolder.requireBinding {
            // Starts the state layout in its empty-or-loading state, passing null.
            catalogStateLayout.showEmptyOrLoading(null)
            materialToolbar.orderIcon.setOnClickListener(
                ShowcaseOrderListener(this@CatalogFragment, 2)
            )
        }
        // Registers a single delegate, so rows are product items whose clicks go through
        // CatalogItemClickListener.
        productAdapter.setDelegates(
            listOf(
                ProductItemDelegate(
                    productClickListener = CatalogItemClickListener(this)
                )
            )
        )
        val recyclerView = requireBinding().catalogRecyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            RecyclerViewSetup.disableItemAnimations(recyclerView = this)
            adapter = productAdapter
            // itemAt maps an adapter position back to its model so visible-row reports carry the
            // item id; the enter event is sent through launchOnUi, and failures go to
            // VisibleItemErrorLogger.
            RecyclerViewSetup.setupRecyclerView(
                this,
                lifecycleScope,
                itemAt = { position -> productAdapter.getItem(position) },
                itemOnVisible = { item ->
                    Logger.debug("visible item: ${item.itemId}")
                    launchOnUi {
                        tracker.sendEnterEvent(item.itemId)
                    }
                },
                onError = VisibleItemErrorLogger
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the activity as owner, one CatalogViewModel is shared with the activity's other
        // users and outlives fragment recreation; the factory runs only when the activity's store
        // has none yet.
        catalogViewModel = ViewModelProvider(
            owner = requireActivity(),
            factory = CatalogViewModel.Factory(app.productsManager())
        ).get(CatalogViewModel::class.java)
    }

    /**
     * Inflates without a parent and hands the binding to createView, leaving onDestroy at the
     * default that ViewProvider declares.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(
            binding = CatalogBinding.bind(layoutInflater.inflate(R.layout.fragment_catalog, null, false)),
            fragment = this
        )

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun createView(
        binding: CatalogBinding,
        fragment: Fragment,
        onDestroy: ((CatalogBinding) -> Unit)?
    ): View {
        return bindingHolder.createView(binding, fragment, onDestroy)
    }

    override fun onDone() {
        // Scrolls back to the first row.
        requireBinding().catalogRecyclerView.scrollToPosition(/* position = */ initialIndex)
    }

    fun requireBinding(): CatalogBinding {
        return bindingHolder.requireBinding()
    }

    /** The binding, under the name the products observer reads it by. */
    val requiredBinding: CatalogBinding
        get() = requireBinding()

    /** The list of catalog items the products observer fills. */
    val catalogAdapter: SimpleDelegateAdapter<CatalogListItemUiModel>
        get() = productAdapter
}
