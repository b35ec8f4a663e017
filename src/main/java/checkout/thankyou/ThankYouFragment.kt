/*
 * Shows the thank-you screen for one order: it displays the pickup store's address and attaches
 * rating, close, feedback and store-address listeners that each receive this fragment. onAttach
 * must run before anything else: it gets the OrderViewModel scoped to the host activity and reads
 * the required orderId argument. initViews reads the store the view model holds at that moment,
 * while onVisibilityChanged asks the view model to reload the saved store. Views are reached
 * through bindingHolder, which is filled in onCreateView.
 */
package checkout.thankyou

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.order.OrderViewModel
import app.checkout.order.ScreenClickListener
import app.image.ViewProvider
import app.image.launchOnUi
import app.showcase.ShowcaseCheckoutListener
import app.ui.ActionClickListener
import app.ui.BaseViewFragment
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import app.databinding.ThankYouBinding

class ThankYouFragment : BaseViewFragment(), ViewProvider<ThankYouBinding> {

    /**
     * Assigned in onAttach, so any use before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedOrderViewModel: OrderViewModel
    lateinit var orderId: String
    val bindingHolder: ViewBindingHolderImpl<ThankYouBinding> = ViewBindingHolderImpl()

    override fun onVisibilityChanged(isVisible: Boolean) {
        sharedOrderViewModel.loadSavedStore()
    }

    override fun initViews() {
        bindingHolder.requireBinding {
            // If there is no selected store or its data is null, the address views keep their
            // layout text and the address container gets no click listener.
            sharedOrderViewModel.selectedStore.value?.data?.let { jcStore ->
                thankYouStoreStreetAddressTextView.text = jcStore.street
                // The format string receives three values, in the order city, state code and zip
                // code.
                thankYouStoreCityAndZipCodeTextView.text = resources
                    .getString(R.string.select_store_available_store_city_with_state_code_and_zip_code)
                    .format(
                        jcStore.city,
                        jcStore.stateCode,
                        jcStore.zipCode
                    )

                thankYouPickupStoreAddressContainerLayout.setOnClickListener(
                    ActionClickListener(this@ThankYouFragment, jcStore, 3)
                )
            }

            // Inside requireBinding the receiver is the ThankYouBinding, so the listener gets both
            // the binding and the fragment.
            thankYouRateExperienceRatingBar.onRatingBarChangeListener =
                ThankYouRatingListener(
                    this,
                    this@ThankYouFragment
                )

            thankYouCloseContainerLayout.setOnClickListener(
                ScreenClickListener(
                    this@ThankYouFragment,
                    2
                )
            )

            thankYouSendFeedbackButtonContainer.setOnClickListener(
                ShowcaseCheckoutListener(
                    this@ThankYouFragment,
                    5
                )
            )
        }

        // This sits outside the binding block, so the event is sent every time initViews runs.
        launchOnUi {
            tracker.sendIdEvent("ThankYou")
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Using requireActivity() as the owner returns the instance shared with other fragments of
        // the same activity, and the factory is used only when no instance exists yet.
        sharedOrderViewModel = ViewModelProvider(
            requireActivity(),
            OrderViewModel.OrderViewModelFactory(
                app.keyValueStorage,
                app.jcStoresRepository,
                app.couponRepository,
                app.cartManager,
                app.orderManager,
                app.tracker,
                app.imageUploadManager
            )
        )[OrderViewModel::class.java]

        // Throws IllegalArgumentException when the arguments are missing or have no "orderId"
        // string.
        orderId = requireNotNull(arguments?.getString("orderId")) {
            "Order id is missing"
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and no container, so the root is not
     * attached to a parent here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createView(ThankYouBinding.inflate(layoutInflater), this)

    override fun createView(
        binding: ThankYouBinding,
        fragment: Fragment,
        onDestroy: ((ThankYouBinding) -> Unit)?
    ): View = bindingHolder.createView(binding, fragment, onDestroy)

    override fun setupListeners() {
    }

    /** The checkout activity this screen is shown in (it holds the in-app review flow). */
    fun getHostActivity(): com.quarera.photoprint.ui.checkout.CheckoutActivity =
        requireActivity() as com.quarera.photoprint.ui.checkout.CheckoutActivity

    /** Tracks that the user asked for directions to the pickup store. */
    fun sendPickUpConfirmation() {
        // Runs the continuation object, built with this fragment, through launchOnUi.
        launchOnUi { SetUiPaymentContinuation(this@ThankYouFragment)() }
    }

    /** The written feedback is being sent: the keyboard is put away first. */
    fun onFeedbackSubmit() {
        hideKeyboard()
    }
}
