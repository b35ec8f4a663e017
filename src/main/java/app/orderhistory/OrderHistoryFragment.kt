/*
 * Shows past orders as a list, with loading, error and empty states and with reorder and detail
 * actions. The view models are taken from the activity scope in onAttach, so observeData (run
 * through setupListeners) and every observer need them set first. History results drive the
 * loading and error indicators, and status updates trigger a refresh. The status flow and the
 * history are combined through ScreenStateMapper to choose between empty and loaded. When loaded,
 * rows are built, submitted and counted into the cart. Row actions come back through
 * OrderHistoryCallbacks into reorderItem and showReorderItemDialog.
 */
package app.orderhistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.orderhistory.multiCaseObserver
import app.cart5.DismissDialogListener
import app.cart5.SharedCartViewModel
import app.orderhistory.resultObserver
import app.databinding.FragmentOrderHistoryBinding
import app.dialogs.AlertDialogBuilder
import app.features.createLiveDataObserver
import app.image.ViewProvider
import app.image.launchOnUi
import orders.OrderUiModel
import app.orderhistory.ui.OrderHistoryDelegate
import app.recycler.SimpleDelegateAdapter
import app.recycler.disableItemAnimations
import app.showcase.ShowcaseActivity
import app.ui.BaseViewFragment
import app.ui.Refreshable
import app.orderhistory.ReorderDialogListener
import app.util.MiscUtils.combineWith
import app.util.MiscUtils.reobserve
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import domain.model.OrderHistory
import domain.model.OrderStatusDomainModel
import orderdetails.OrderDetailsViewModel

class CheckoutFragment : BaseViewFragment(),
    ViewProvider<FragmentOrderHistoryBinding>,
    Refreshable {

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_INDEX = 0
        const val CLASS_INIT = 0
    }

    /**
     * Filled in createView; getBinding and initViews read the binding back through requireBinding.
     */
    private val bindingHolder = ViewBindingHolderImpl<FragmentOrderHistoryBinding>()
    /**
     * Never reassigned, so isBottomSheet always returns true.
     */
    private val showsToolbar: Boolean = true
    /**
     * Starts with no delegates; initViews adds the order row delegate before the RecyclerView is
     * given this adapter.
     */
    private var orderAdapter =
        SimpleDelegateAdapter<OrderUiModel>()

    /** The list's adapter, as the shared observer reaches it. */
    val ordersAdapter: SimpleDelegateAdapter<OrderUiModel> get() = orderAdapter
    /**
     * Set in onAttach; being lateinit, any read before that throws.
     */
    internal lateinit var sharedOrderHistoryViewModel: SharedOrderHistoryViewModel

    /** The dialog the screen shows over the list, if any (dismissed when a free order is placed). */
    internal var dialogHolder: app.ui.holder.DialogViewHolder? = null

    /** A free order (total 0) of [count] prints was placed. */
    fun onFreeOrderPlaced(count: Int) {
        logging.Logger2.info("free order placed: $count prints")
    }
    /**
     * Activity-scoped, so other fragments of the same activity get this same instance.
     */
    internal lateinit var sharedCartViewModel: SharedCartViewModel

    /**
     * Overwritten with the wall-clock time in milliseconds each time observeData runs.
     */
    private var startTime = 0L

    /**
     * ViewModelProvider builds each model with its factory only when the activity's store holds
     * none yet, and otherwise returns the existing one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharedOrderHistoryViewModel = ViewModelProvider(requireActivity(),
            SharedOrderHistoryViewModel.Factory(application.orderHistoryUseCase, application.orderStatusUseCase))
            .get(SharedOrderHistoryViewModel::class.java)

        sharedCartViewModel = ViewModelProvider(requireActivity(),
            SharedCartViewModel.SharedCartViewModelFactory(
                application.walletHelper(),
                application.orderHistoryUseCase,
                application.imageFilesManager(),
                application.checkoutSEPAEnabled,
                application.iAPDiagnostics,
                application.images))
            .get(SharedCartViewModel::class.java)

        // The result is not kept, so this only makes sure an instance exists in the activity's
        // store.
        ViewModelProvider(requireActivity(),
            OrderDetailsViewModel.OrderDetailsViewModelFactory(application.orderStatusUseCase))
            .get(OrderDetailsViewModel::class.java)
    }

    /**
     * Every visibility change passes the new visibility to the history fetch and reloads the cart
     * with false.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        sharedOrderHistoryViewModel.fetch(isVisible)
        sharedCartViewModel.fetchCart(false)
    }

    override fun isBottomSheet(): Boolean = showsToolbar

    /**
     * All four subscriptions use this fragment as their lifecycle owner.
     */
    fun observeData() {
        startTime = System.currentTimeMillis()
        sharedOrderHistoryViewModel.orderHistory.reobserve(this, ordersObserver)

        sharedOrderHistoryViewModel.orderStatusUpdate.reobserve(this, cartItemsObserver)

        // uiStateObserver receives the state that ScreenStateMapper derives from the status flow
        // and the history together.
        combineWith(sharedOrderHistoryViewModel.orderManager.orderStatusFlow,
            sharedOrderHistoryViewModel.orderHistory,
            ScreenStateMapper).reobserve(this, uiStateObserver)

        // Each emitted count goes to CheckoutCoroutine on the UI scope, which writes it as the
        // cart item count.
        sharedOrderHistoryViewModel.orderManager.deletionIdsFlow.observe(this) { count ->
            launchOnUi { CheckoutCoroutine(this@CheckoutFragment, count) }
        }
    }

    /**
     * Setting up listeners here means starting all data observation.
     */
    override fun setupListeners() = observeData()

    /**
     * On a result it only stops the pull-to-refresh spinner; rows are built by uiStateObserver,
     * not here.
     */
    private val ordersObserver = resultObserver<OrderHistory>(
        onResult = {
            hideRefreshing()
        },
        onLoading = {
            getBinding().orderHistoryStateLayout.showLoadingIndicator()
        },
        onError = {
            getBinding().orderHistoryStateLayout.showErrorIndicator()
        }
    )

    /**
     * Any successful status update asks the view model to refresh the history.
     */
    private val cartItemsObserver = createLiveDataObserver<OrderStatusDomainModel>(success = {
        refresh()
    })

    /**
     * cartLoading resets the cart count to 0. ordersLoaded passes its count to the cart and
     * submits rows built from the current history value, not from the state.
     */
    private val uiStateObserver =
        multiCaseObserver<SharedOrderHistoryViewModel.ScreenState>(
            cartLoading = { sharedCartViewModel.updateItemCount(0) },
            ordersEmpty = {
                getBinding().orderHistoryStateLayout.showEmptyOrLoading()
            },
            ordersLoaded = {
                sharedCartViewModel.updateItemCount(it)
                orderAdapter.submitList(sharedOrderHistoryViewModel.orderHistory.value?.data.mapOrderModels {
                    // Runs after mapping but before submitList receives the rows. With no history
                    // value the rows are empty and the list is still shown.
                    getBinding().orderHistoryStateLayout.showRecyclerView()
                })
            }
        )

    /**
     * The retry button reuses the same refresh as pull-to-refresh and status updates.
     */
    override fun initViews() {
        getBinding().orderHistoryStateLayout.bindButtonClick(R.id.showMyCartButton) {
            getNavigationManager().openCart(requireActivity())
        }
        getBinding().orderHistoryStateLayout.bindButtonClick(R.id.selectPhotosButton) {
            getNavigationManager().openPhotoPicker(requireActivity())
        }
        getBinding().orderHistoryStateLayout.bindButtonClick(R.id.retryButton) { refresh() }
        // The layout starts in its empty-or-loading state until an observer changes it.
        bindingHolder.requireBinding {
            orderHistoryStateLayout.showEmptyOrLoading()
            orderHistoryMaterialToolbar.toolbarIcon.setOnClickListener {
                startActivity(ShowcaseActivity.intent(requireActivity()))
            }
        }

        // With a single delegate, every row is drawn by OrderHistoryDelegate wired to this
        // fragment's callbacks.
        orderAdapter.addDelegates(listOf(
            OrderHistoryDelegate(OrderHistoryCallbacks(this))))

        val recyclerView: RecyclerView = getBinding().orderHistoryRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Declares that the list's own size does not depend on adapter content, so content changes
        // need no relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.disableItemAnimations()
        recyclerView.adapter = orderAdapter

        // ordersObserver clears this spinner when the next history result arrives.
        getBinding().orderHistoryRefreshView.setOnRefreshListener(::refresh)

    }

    /**
     * Only asks the view model to update the status of the order with this id.
     */
    internal fun reorderItem(order : OrderUiModel) {
        sharedOrderHistoryViewModel.updateOrderStatus(order.id)
    }

    /**
     * Brings the list back to its first row.
     */
    override fun onDone() {
        getBinding().orderHistoryRecyclerView.scrollToPosition(0)
    }

    private fun refresh() {
        sharedOrderHistoryViewModel.refresh()
    }

    /**
     * Called by ordersObserver on every result; hideRefreshIndicator delegates here.
     */
    fun hideRefreshing() {
        getBinding().orderHistoryRefreshView.isRefreshing = false
    }

    /**
     * itemCount picks the plural form and is also formatted in. For example, 3 picks the form for
     * 3 and shows 3 in both the title and the positive button. Confirming hands the order id to
     * ReorderDialogListener, and cancelling uses DISMISS_HISTORY.
     */
    internal fun showReorderItemDialog(orderId: String, itemCount: Int) {
        AlertDialogBuilder(requireActivity())
            .title(resources.getQuantityString(R.plurals.reorder_dialog_title, itemCount, itemCount))
            .message(resources.getString(R.string.reorder_dialog_message))
            .positive(resources.getString(R.string.reorder_dialog_positive_button, itemCount),
                ReorderDialogListener(this, orderId))
            .negative(resources.getString(R.string.cart_item_remove_item_dialog_negative_button),
                DismissDialogListener.DISMISS_HISTORY).show()
    }

    fun getBinding(): FragmentOrderHistoryBinding = bindingHolder.requireBinding()

    val requiredBinding: FragmentOrderHistoryBinding
        get() = getBinding()

    fun hideRefreshIndicator() = hideRefreshing()

    /**
     * The orders of [this] history as list rows, in the order of the history; the "picked up"
     * button is offered only while feature 3 is enabled. [onMapped] runs once the rows are built.
     */
    private fun OrderHistory?.mapOrderModels(onMapped: () -> Unit): List<OrderUiModel> {
        // Read once per mapping, so every row of one list carries the same flag.
        val pickedUpEnabled = app.features().isTypeEnabled(3)
        // A null history and a null order list both yield an empty list of rows.
        val rows = this?.orders.orEmpty().map { order ->
            OrderUiModel(
                id = order.id,
                createdAt = order.creationDate,
                status = order.status,
                itemCount = order.quantity,
                price = order.price.total,
                currency = order.price.currency,
                imageUrls = order.images,
                pickedUpEnabled = pickedUpEnabled,
            )
        }
        onMapped()
        return rows
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the binding is built from this root.
        val contentView = layoutInflater.inflate(R.layout.fragment_order_history, null, false)
        // Throws a NullPointerException naming the missing view when a required child is absent
        val binding = FragmentOrderHistoryBinding.bind(contentView)
        // Called with two arguments, so bindingCallback takes its declared default.
        return createView(binding, this)
    }

    override fun createView(
        binding: FragmentOrderHistoryBinding,
        fragment: Fragment,
        bindingCallback: ((FragmentOrderHistoryBinding) -> Unit)?
    ): View {
        // The holder keeps this binding for later getBinding calls and supplies the view returned
        // to Android.
        return bindingHolder.bind(binding, fragment, bindingCallback)
    }

}
