/*
 * Shows one order's details in a bottom sheet: its status, its lines in a list, and buttons to
 * close, reorder and act on the order. onAttach must run first, because it fills the lateinit view
 * models and orderId that setupListeners, initViews and onVisibilityChanged read. The order's load
 * state drives the progress indicator and, on failure, hides the reorder section. A status update
 * from the shared order history refetches the order. A reorder shows progress until the cart's
 * reorder result arrives.
 */
package orderdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import app.recycler.SimpleDelegateAdapter
import app.ui.BaseViewFragment
import app.cart5.SharedCartViewModel
import app.image.Result as Resource
import app.image.ViewProvider
import app.databinding.FragmentOrderDetailsBinding as OrderDetailsBinding
import cart.ui.CartMultiItemAdapter
import app.util.MiscUtils.reobserve
import app.util.setImageDrawableCompat
import orderitems.OrderDetailItemUiModel as OrderItemModel
import domain.model.OrderDetailsDomainModel as Order
import domain.model.OrderStatusDomainModel as OrderUpdate
import app.orderhistory.SharedOrderHistoryViewModel
import app.recycler.setupDefaults
import app.adapters.ObserverDispatcher
import domain.model.OrderDetailsUser

class OrderDetailsFragment : BaseViewFragment(), ViewProvider<OrderDetailsBinding> {

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_COUNT = 0
        const val CLASS_INIT = 0

    }

    /**
     * Holds the view binding; every binding access in this class goes through it, via createView,
     * getBinding and requireBinding.
     */
    private val bindingHolder = ViewBindingHolderImpl<OrderDetailsBinding>()

    internal lateinit var orderId: String

    private var pendingOrderId: String? = null

    private var retryCount: Int = 0

    internal lateinit var orderDetailsViewModel: OrderDetailsViewModel

    internal lateinit var sharedOrderHistoryViewModel: SharedOrderHistoryViewModel

    private lateinit var reorderViewModel: SharedCartViewModel

    private var orderItemsAdapter = SimpleDelegateAdapter<OrderItemModel>()

    override fun isBottomSheet(): Boolean = true

    override fun setupListeners() {
        orderDetailsViewModel.orderDetailsLiveData.reobserve(this, orderStateObserver)
        // Builds the order's UI model from each loaded order and binds it.
        orderDetailsViewModel.orderDetailsLiveData.observe(this, ObserverDispatcher(this, 5))
        // A successful status update from the shared history refetches this order as if the sheet
        // had just become visible.
        sharedOrderHistoryViewModel.orderStatusUpdate.reobserve(this, sharedHistoryObserver)
        // The value is never inspected, so any reorder result, success or failure, ends the
        // pending reorder and hides the progress indicator.
        sharedOrderHistoryViewModel.cartManager.reorderResult.observe(this, Observer {
            pendingOrderId = null
            loadingEnabled = false
        })
    }

    override fun initViews() {
        requireBinding {
            orderDetailsMaterialToolbar.setNavigationOnClickListener {
                onCloseClicked()
            }
        }

        // A single delegate renders every order line, and clicks go to OrderItemClickHandler with
        // this fragment.
        orderItemsAdapter.setDelegates(
            listOf(CartMultiItemAdapter(OrderItemClickHandler(this)))
        )

        getBinding().orderDetailsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            setupDefaults()
            adapter = orderItemsAdapter
        }

        requireBinding {
            with(orderDetailsCloseContainerLayout) {
                visibility = View.VISIBLE
                setOnClickListener {
                    onCloseClicked()
                }
            }

            with(orderDetailsReorderButton) {
                setOnClickListener {
                    // pendingOrderId marks the reorder in flight until reorderResult clears it in
                    // setupListeners.
                    pendingOrderId = orderId
                    loadingEnabled = true
                    reorderViewModel.recreateOrderCart(orderId)
                }
            }
        }

        // Tells the view model that this order has been opened.
        orderDetailsViewModel.onOrderViewed(orderId)
        // Retry, picked up, feedback and contact support buttons.
        requireBinding(BindButtonsAction(this))
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The visibility flag is passed on with the id, and the view model decides what to fetch;
        // sharedHistoryObserver also calls this with true.
        orderDetailsViewModel.fetch(isVisible, orderId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // All three view models are scoped to the activity, so other fragments of the same
        // activity get the same instances, and they outlive this fragment.
        orderDetailsViewModel = ViewModelProvider(
            requireActivity(),
            OrderDetailsViewModel.Factory(
                repository = dependencies.orderRepository()
            )
        ).get(OrderDetailsViewModel::class.java)

        sharedOrderHistoryViewModel = ViewModelProvider(
            requireActivity(),
            SharedOrderHistoryViewModel.Factory(
                dependencies.cartRepository(),
                dependencies.orderRepository()
            )
        ).get(SharedOrderHistoryViewModel::class.java)

        reorderViewModel = ViewModelProvider(
            requireActivity(),
            SharedCartViewModel.Factory(
                dependencies.productRepository(),
                dependencies.cartRepository(),
                dependencies.priceRepository(),
                dependencies.storeRepository(),
                dependencies.userRepository(),
                dependencies.trackingRepository()
            )
        ).get(SharedCartViewModel::class.java)

        // A missing or null "orderId" argument throws here, so later reads of the lateinit field
        // only happen with an id set.
        orderId = arguments?.getString("orderId") ?: throw IllegalArgumentException("Order id is missing")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with the fragment's own layoutInflater, not attached to
        // container, and handed to bindingHolder for later access.
        return createView(
            OrderDetailsBinding.inflate(layoutInflater),
            this)
    }

    override fun createView(binding: OrderDetailsBinding, fragment: Fragment, onViewCreated: (OrderDetailsBinding.() -> Unit)?): View =
        bindingHolder.bind(
            binding = binding,
            fragment = fragment,
            bindingCallback = onViewCreated
        )


    /**
     * Progress shows the loading indicator and Success hides it. Failure hides it too and also
     * collapses the reorder section through ReorderLayoutHider.
     */
    private val orderStateObserver = Observer<Resource<Order>> {
        when (it) {
            is Resource.Success -> loadingEnabled = false
            is Resource.Progress -> loadingEnabled = true
            is Resource.Failure -> {
                loadingEnabled = false

                requireBinding(ReorderLayoutHider)
            }
        }
    }

    private val sharedHistoryObserver = Observer<Resource<OrderUpdate>> {
        // Only Success triggers a refetch; Progress and Failure updates are ignored.
        if (it is Resource.Success) {
            onVisibilityChanged(true)
        }
    }


    /** Status of the shown order, as the backend names it. */
    @JvmField
    var orderStatus: String? = null

    /** The customer of the shown order. */
    val userLiveData = MutableLiveData<OrderDetailsUser?>()

    /** The lines of the shown order; setting them fills the item list. */
    var orderItems: List<OrderItemModel> = emptyList()
        set(value) {
            // The list is stored before the adapter is refilled, and itemCount sums the quantities
            // of the same list: lines with quantities 2 and 3 give 5, and an empty list gives 0.
            field = value
            orderItemsAdapter.setItems(value)
        }

    /** Number of prints of the shown order. */
    internal val itemCount: Int
        get() = orderItems.sumOf { it.quantity }

    internal val sharedCartViewModel: SharedCartViewModel
        get() = reorderViewModel

    /** Shows the progress indicator of the reorder section while something loads. */
    var loadingEnabled: Boolean = false
        set(value) {
            field = value
            // The setter writes straight to the view through getBinding, so it relies on
            // bindingHolder having a binding at that moment.
            getBinding().progressView.isVisible = value
        }

    /** Binders run on the binding in the order they are added. */
    internal val binderQueue = BinderQueue()

    internal inner class BinderQueue {
        fun bind(binder: (OrderDetailsBinding) -> Unit) = addBinder(binder)
    }

    /**
     * Runs the binder at once through requireBinding; BinderQueue.bind and bindAction both lead
     * here.
     */
    internal fun addBinder(binder: (OrderDetailsBinding) -> Unit) {
        requireBinding(binder)
    }

    internal fun bindAction(binder: (OrderDetailsBinding) -> Unit) = addBinder(binder)

    internal fun requiredBinding(): OrderDetailsBinding = getBinding()

    fun requireBinding(): OrderDetailsBinding = getBinding()

    internal fun setStatus(@DrawableRes iconRes: Int, @StringRes status: Int) = showStatus(iconRes, status)

    internal fun showOrderStatus(@DrawableRes iconRes: Int, @StringRes status: Int) = showStatus(iconRes, status)

    /**
     * Only FAILED has an effect, hiding the state layout with HideStateLayoutBinder.
     */
    fun setState(state: OrderDetailsState) {
        when (state) {
            OrderDetailsState.FAILED -> requireBinding(HideStateLayoutBinder)
        }
    }

    /** Closes the sheet and goes back to the screen below. */
    private fun onCloseClicked() {
        navigationManager.navigateBack(requireActivity())
    }

    /**
     * setStatus and showOrderStatus both forward here. The text resource is resolved with
     * requireContext, so this needs an attached fragment.
     */
    fun showStatus(@DrawableRes iconRes: Int, @StringRes status: Int) {
        requireBinding {
            orderDetailsStatusImageView.setImageDrawableCompat(iconRes)
            orderDetailsOrderStatusTextView.text = requireContext().getString(status)
        }
    }

    /**
     * Returns the binding currently held by bindingHolder.
     */
    fun getBinding(): OrderDetailsBinding = this.bindingHolder.requireBinding()

    /**
     * Runs block on the held binding through withBinding.
     */
    fun requireBinding(block: OrderDetailsBinding.() -> Unit): OrderDetailsBinding {
        return this.bindingHolder.withBinding(block)
    }
}
