/*
 * Shows suggested coupons in a horizontal, item-snapping list with a dot indicator decoration.
 * onAttach must obtain the activity-scoped SharedOrderViewModel before initViews wires up the
 * click handler that uses it. The list is filled from the remote config's coupon entries each time
 * visibility changes. Picking a coupon tracks the choice, applies it through the shared view model
 * and then calls the navigation manager, which the close button also calls.
 */
package app.ui.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import cart.ui.CartMultiItemAdapter
import app.checkout.order.SharedOrderViewModel
import app.checkout.order.OrderViewModelFactory
import app.databinding.CouponSuggestionBinding
import app.image.ViewProvider
import app.image.launchOnUi
import app.recycler.SimpleDelegateAdapter
import app.remote.RecyclerViewSetup
import app.ui.BaseViewFragment
import app.ui2.CouponSuggestionUiModel
import app.ui2.DotIndicatorDecoration
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R

class CouponSuggestionFragment : BaseViewFragment(), ViewProvider<CouponSuggestionBinding> {
    companion object

    /**
     * Being lateinit, reading it before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedOrderViewModel: SharedOrderViewModel
    private val bindingHolder = ViewBindingHolderImpl<CouponSuggestionBinding>()

    private val couponAdapter = SimpleDelegateAdapter<CouponSuggestionUiModel>()

    override fun initViews() {
        bindingHolder.requireBinding().closeContainerLayout.setOnClickListener {
            navigationManager.show(requireActivity())
        }
        // The click lambda runs its three steps in sequence in one UI coroutine, so navigation
        // only follows once the tracking and apply calls have returned.
        couponAdapter + CartMultiItemAdapter { couponUiModel: CouponSuggestionUiModel ->
            launchOnUi {
                tracker.trackCouponSelected(couponUiModel.id)
                sharedOrderViewModel.applySuggestedCoupon(couponUiModel.id)
                navigationManager.show(requireActivity())
            }
        }

        bindingHolder.requireBinding().couponSuggestionRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Declares that adapter changes do not alter the RecyclerView's own size, letting it
            // skip a full relayout.
            setHasFixedSize(true)
            RecyclerViewSetup.disableItemAnimations(this)

            adapter = couponAdapter
            // snap scrolling to single items
            PagerSnapHelper().attachToRecyclerView(this)
            val indicatorColor = ContextCompat.getColor(requireContext(), R.color.primary)
            val dotIndicator = DotIndicatorDecoration(indicatorColor)

            this.addItemDecoration(dotIndicator)
        }

        launchOnUi { tracker.trackScreen("CouponSelector") }
    }

    override fun setupListeners() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping the provider to the activity returns the same SharedOrderViewModel instance that
        // other fragments of that activity get; the factory is used only when none exists yet.
        sharedOrderViewModel = ViewModelProvider(
            requireActivity(),
            OrderViewModelFactory(
                app.preferencesStore,
                app.storesRepository,
                app.couponRepository,
                app.cartManager,
                app.checkoutManager,
                app.trackingService,
                app.imageUploadManager
            )
        )[SharedOrderViewModel::class.java]
    }

    override fun createView(
        binding: CouponSuggestionBinding,
        fragment: Fragment,
        callback: ((CouponSuggestionBinding) -> Unit)?
    ): View = bindingHolder.bind(binding, fragment, callback)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createView(CouponSuggestionBinding.inflate(layoutInflater), this)

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Runs for both shown and hidden states; if the config value, its data or its coupons is
        // null, the adapter keeps its current items.
        val coupons = remoteConfigManager.remoteConfigLiveData.value?.data?.coupons ?: return

        couponAdapter.setItems(coupons.map { CouponSuggestionUiModel(it.id, it.title) })
    }
}
