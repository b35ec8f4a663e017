/*
 * Runs the store-picking screen: it checks location permissions, turns device coordinates into a
 * nearby-store query on SelectStoreViewModel, and shows either address suggestions or the
 * resulting store list. LiveData from the view model and from LocationFetcher drive the screen
 * through the three observer fields, which setupListeners attaches. A picked store is handed to
 * the application object, and the public accessors at the end give helper classes such as the
 * click and search handlers access to the screen's state. onAttach must set the lateinit
 * dependencies before setupListeners or any handler touches them.
 */
package app.selectstore

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.quarera.photoprint.PhotoPrintApp
import app.databinding.StoresLayoutBinding
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import app.ui.BaseViewFragment
import app.features.LiveDataObserver
import app.cart3.MultiCaseObserver
import app.ui.PermissionHandlingActivity
import cart.ui.SwitchClickListener
import app.checkout.order.OrderViewModel
import app.checkout.order.ScreenClickListener
import app.common.PermissionManager.PermissionStatus.COMPLETELY_DENIED
import app.common.PermissionManager.PermissionStatus.GRANTED
import app.common.PermissionManager.PermissionStatus.SHOULD_ASK
import app.common.PermissionManager.PermissionStatus.SHOULD_ASK_RATIONAL
import domain.model.AvailableStore
import com.quarera.photoprint.tracking.StoreModel
import app.image.Result
import app.image.ViewProvider
import app.image.launchOnUi
import app.location.GeoCoordinates
import app.location.LocationFetcher
import app.location.LocationHelper
import logging.Logger2
import app.recycler.SimpleDelegateAdapter
import app.remote.RecyclerViewSetup
import app.text.DebouncingTextWatcher
import app.util.MiscUtils
import app.cartui.AvailableStoreAdapterDelegate
import store.ui.AddressAdapterDelegate
import store.ui.AddressUiModel
import store.ui.AvailableStoreUiModel
import kotlinx.coroutines.Job

/**
 * The ViewProvider implementation funnels the inflated view through createView, which stores the
 * binding in bindingHolder so that binding, storesBinding and getRequiredBinding all read the same
 * instance.
 */
class SelectStoreFragment() : BaseViewFragment(), ViewProvider<ViewBinding> {
    private val bindingHolder = ViewBindingHolderImpl<StoresLayoutBinding>()

    /**
     * This holds the address suggestions. addressesAdapter captures this same instance when the
     * fragment is constructed, so reassigning this var would leave the two pointing at different
     * adapters.
     */
    private var storesAdapter = SimpleDelegateAdapter<AddressUiModel>()
    var availableStoresAdapter = SimpleDelegateAdapter<AvailableStoreUiModel>()
    private var locationJob: Job? = null

    /**
     * This is non-null only when the host context implements StoreSelectionListener. Every call
     * goes through ?. so a host without it gets no callback.
     */
    private var locationCallback: StoreSelectionListener? = null

    lateinit var selectStoreViewModel: SelectStoreViewModel
    private lateinit var checkoutViewModel: OrderViewModel
    lateinit var locationManager: LocationFetcher
    private lateinit var geocoder: LocationHelper

    /**
     * The observers are kept as fields so the identical instance can be removed and added again,
     * which keeps a repeated setupListeners call from attaching duplicates.
     */
    private val storeSelectionObserver: Observer<Result<StoreModel>> =
        Observer { onStoreSelected(it) }
    private val addressesObserver: Observer<Result<List<AvailableStore>>> =
        Observer { onAddressesLoaded(it) }
    private val locationObserver: Observer<Result<Pair<String, GeoCoordinates>>> =
        Observer { onLocationChanged(it) }

    private var hasLocationPermission: Boolean = false

    val binding: StoresLayoutBinding
        get() = bindingHolder.requireBinding()

    /**
     * With notifyListener and click both false, a granted or completely denied result only focuses
     * the search field, while the ask cases still open the system permission request.
     */
    override fun onVisibilityChanged(isFragmentVisible: Boolean) {
        checkLocationPermissions(notifyListener = false, click = false)
    }

    /**
     * availableStores gets two observers: addressesObserver fills the list and toggles the
     * layouts, and the MultiCaseObserver handles the extra cases noted below.
     */
    override fun setupListeners() {
        MiscUtils.reobserve(selectStoreViewModel.storeSelection, this, storeSelectionObserver)
        MiscUtils.reobserve(selectStoreViewModel.availableStores, this, addressesObserver)
        // The stores' list state, distances from the device's location and their tracking event
        selectStoreViewModel.availableStores.observe(this, MultiCaseObserver(this, 5))
        // Re-register so the location observer is attached only once
        locationManager.resultFlow.removeObserver(locationObserver)
        locationManager.resultFlow.observe(this, locationObserver)
        // A later change to storesLiveData, not just the first load, is pushed to the store list.
        storesLiveData.observe(this) { availableStoresAdapter.setItems(it) }
        // The address suggestions of the search field
        selectStoreViewModel.searchResults.observe(this, LiveDataObserver(this, 6))
    }

    override fun initViews() {
        // Inside this block the binding is the receiver, so names such as searchStoreEditText and
        // currentLocationLinearLayout are binding views.
        bindingHolder.requireBinding {
            storesAdapter.addDelegates(
                listOf(
                    AddressAdapterDelegate(StoreSelectedHandler(this@SelectStoreFragment))
                )
            )

            binding.storesRecyclerView.run {
                layoutManager = LinearLayoutManager(context)
                RecyclerViewSetup.disableItemAnimations(this)
                adapter = storesAdapter
            }

            availableStoresAdapter.addDelegates(
                listOf(
                    AvailableStoreAdapterDelegate(StoreClickHandler(this@SelectStoreFragment))
                )
            )

            binding.availableStoresRecyclerView.run {
                layoutManager = LinearLayoutManager(context)
                RecyclerViewSetup.disableItemAnimations(this)
                adapter = availableStoresAdapter
            }

            // The placeholder stays visible until a location or address result switches the
            // layouts.
            binding.addressesStateLayout.showPlaceholder()

            // Typing reaches SearchQueryHandler only through the debouncing watcher, which runs on
            // the fragment's lifecycleScope.
            searchStoreEditText.apply {
                addTextChangedListener(
                    DebouncingTextWatcher(
                        doOnTextChanged = SearchQueryHandler(this@SelectStoreFragment,this),
                        coroutineScope = lifecycleScope
                    )
                )
            }

            selectStoreBackContainerLayout.setOnClickListener(ScreenClickListener(this@SelectStoreFragment))
            currentLocationLinearLayout.setOnClickListener(
                SwitchClickListener(
                    this@SelectStoreFragment,
                    this, 1
                )
            )
        }
        launchOnUi {
            tracker.sendIdEvent(SCREEN_NAME)
        }
    }

    /**
     * Each of the two location permissions gets a status, and then the first matching branch wins,
     * in this order: ask, rationale, all completely denied, any granted. For example, fine denied
     * with a rationale and coarse granted gives [SHOULD_ASK_RATIONAL, GRANTED], which leads to a
     * request. Both denied, with no rationale and not the first time, gives two COMPLETELY_DENIED
     * entries, which runs onCompletelyDenied.
     */
    fun checkLocationPermissions(notifyListener: Boolean, click: Boolean) {
        val permissionManager = (requireActivity() as PermissionHandlingActivity).permissionManager
        val permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        permissionManager.run {
            val onAskPermission: () -> Unit = {
                hideKeyboard()
                requestPermissions(permissions)
            }

            val onShouldAskPermissionRationale: () -> Unit = {
                hideKeyboard()
                requestPermissions(permissions)
            }

            val onCompletelyDenied: () -> Unit = {
                Logger2.log("onCompletelyDenied")
                if (notifyListener) {
                    // When notifyListener is true, the host listener receives the fine-location
                    // permission name instead of the search field getting focus.
                    locationCallback?.onStoreSelected(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    binding.searchStoreEditText.requestFocusAutomatically()
                }
            }

            val onGranted: () -> Unit = {
                if (click) {
                    hideKeyboard()
                    requestPermissions(permissions)
                } else {
                    binding.searchStoreEditText.requestFocusAutomatically()
                }
            }

            val statusList = permissions.map { permissionName ->
                when {
                    isPermissionDenied(activity, permissionName) -> {
                        when {
                            // The rationale check comes first, so a permission that needs a
                            // rationale leaves its first-time flag untouched.
                            requireNotNull(activity).shouldShowRequestPermissionRationale(permissionName) -> SHOULD_ASK_RATIONAL
                            keyValueStorage.isFirstTime(permissionName) -> {
                                // The flag is cleared while the status is being computed. Because
                                // map visits both permissions, one call can clear both flags, and
                                // a later check of a still-denied permission without a rationale
                                // becomes COMPLETELY_DENIED.
                                keyValueStorage.setFirstTime(permissionName, false)
                                SHOULD_ASK
                            }
                            else -> COMPLETELY_DENIED
                        }
                    }
                    else -> GRANTED
                }
            }

            when {
                statusList.contains(SHOULD_ASK) -> onAskPermission.invoke()
                statusList.contains(SHOULD_ASK_RATIONAL) -> onShouldAskPermissionRationale()
                statusList.isEmpty() || statusList.all { it == COMPLETELY_DENIED } -> onCompletelyDenied()
                statusList.contains(GRANTED) -> onGranted()
            }
        }

        // The location event is sent on every check, including the silent ones from
        // onVisibilityChanged.
        launchOnUi {
            tracker.sendNoteEvent("location", SCREEN_NAME)
        }
    }

     /**
      * On Success, stores load only when coordinates are present, but the button's loading state
      * is cleared either way. On Progress, the address section is shown in place of the store
      * list.
      */
     private fun onLocationChanged(result: Result<Pair<String, GeoCoordinates>>) {
        when (result) {
            is Result.Success -> {
                result.data?.second?.let {
                    selectStoreViewModel.loadAddresses(it.latitude, it.longitude)
                }
                setLoadingState(isLoading = false)
            }
            is Result.Progress -> {
                setStoresAvailableState(storesAvailable = false)
            }
            is Result.Failure -> {

            }
        }
    }

    /**
     * The true branch tints with primary_variant2, shows the progress view, hides the location
     * icon and disables the current-location button; the false branch reverses all four.
     */
    private fun setLoadingState(isLoading: Boolean) {
        bindingHolder.requireBinding {
            if (!isLoading) {
                currentLocationLinearLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.primary)
                storeProgressView.isVisible = false
                storeLocationImageView.isVisible = true
                currentLocationLinearLayout.isEnabled = true
            } else {
                currentLocationLinearLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.primary_variant2)
                storeProgressView.isVisible = true
                storeLocationImageView.isVisible = false
                storeProgressView.animate()
                currentLocationLinearLayout.isEnabled = false
            }
        }
    }

    /**
     * The two layouts are mutually exclusive. The try-again button is bound again each time the
     * store list is shown.
     */
    private fun setStoresAvailableState(storesAvailable: Boolean) {
        bindingHolder.requireBinding {
            addressesStateLayout.isVisible = !storesAvailable
            storesAvailableStateLayout.isVisible = storesAvailable
            if (storesAvailable) {
                storesAvailableStateLayout.bindButtonClick(R.id.tryAgainButton,ShowAddressesHandler(this,this@SelectStoreFragment))
            }
        }
    }

    /**
     * Only Success has an effect: the chosen StoreModel goes to the application object.
     */
    private fun onStoreSelected(result: Result<StoreModel>) {
        when (result) {
            is Result.Success -> (requireActivity().application as PhotoPrintApp).handleStoreSelected(result.data)
            is Result.Progress -> {

            }
            is Result.Failure -> {

            }
        }
    }

    /**
     * A null store list is treated as empty. Setting storesLiveData also feeds its observer from
     * setupListeners, so the adapter can receive the same items twice.
     */
    private fun onAddressesLoaded(result: Result<List<AvailableStore>>) {
        when (result) {
            is Result.Success -> {
                storesLiveData.value = result.data.orEmpty().map { it.asUiModel() }
                availableStoresAdapter.setItems(storesLiveData.value)
                setStoresAvailableState(storesAvailable = true)
            }
            is Result.Progress -> {

            }
            is Result.Failure -> {
                // A failed load switches back to the address suggestions.
                setStoresAvailableState(storesAvailable = false)
            }
        }
    }

    /**
     * Every lateinit dependency is assigned here, so reading one before attach throws
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationCallback = context as? StoreSelectionListener
        locationManager = app.locationManager
        geocoder = LocationHelper(app.applicationContext)
        // This ViewModelProvider uses the fragment as owner, so the store view model lives only as
        // long as this fragment.
        selectStoreViewModel = ViewModelProvider(
            this,
            SelectStoreViewModel.SelectStoreViewModelFactory(
                app,
                app.storesRepository,
                app.cartManager,
                app.locationRepository
            )
        )[SelectStoreViewModel::class.java]
        // This one uses the activity as owner, so the OrderViewModel is the same instance that
        // other fragments of this activity get.
        checkoutViewModel = ViewModelProvider(
            requireActivity(),
            OrderViewModel.OrderViewModelFactory(
                app.preferences,
                app.storesRepository,
                app.couponRepository,
                app.cartManager,
                app.checkoutManager,
                app.trackingService,
                app.imageUploadManager
            )
        )[OrderViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent and bound straight away. createView then
        // registers that binding with the holder.
        val root = layoutInflater.inflate(R.layout.fragment_select_store, null, false)
        return createView(
            StoresLayoutBinding.bind(root),
            this
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationJob?.cancel()
    }

    override fun createView(
        binding: ViewBinding,
        fragment: Fragment,
        callback: ((ViewBinding) -> Unit)?
    ): View {
        // The cast throws ClassCastException if any binding other than StoresLayoutBinding is
        // passed in.
        return bindingHolder.bind(binding as StoresLayoutBinding, fragment, callback)
    }

    /** The stores shown in the list, with their distances once computed. */
    @JvmField
    val storesLiveData = MutableLiveData<List<AvailableStoreUiModel>>()

    /** The running distance calculation for the shown stores, if any. */
    @JvmField
    var storeDistanceJob: Job? = null

    /** The address suggestions' adapter. */
    @JvmField
    val addressesAdapter: SimpleDelegateAdapter<AddressUiModel> = storesAdapter

    /** While set, search results that arrive are not shown. */
    @JvmField
    var isProcessing = false

    /**
     * This returns the same binding as the binding property.
     */
    fun getRequiredBinding(): StoresLayoutBinding = binding

    /** The current-location button as [setLoadingState] sets it: busy with its progress (true) or ready (false). */
    fun setLoading(isLoading: Boolean) = setLoadingState(isLoading)

    /** Shows the stores list (true) or the address suggestions (false). */
    fun setContentVisible(visible: Boolean) = setStoresAvailableState(visible)
    /**
     * This is a read-only view of storeDistanceJob.
     */
    val job: Job? get() = storeDistanceJob

    /** Set while the search field shows text the user did not type (the search is then not run). */
    var searchEnabled = false

    /**
     * These getters expose private dependencies to the helper classes without making the fields
     * writable.
     */
    val storesBinding: StoresLayoutBinding get() = binding
    val sharedOrderViewModel: OrderViewModel get() = checkoutViewModel
    val locationHelper: LocationHelper get() = geocoder

    /** The arguments the checkout is reopened with once a store is picked. */
    val checkoutArgs: Bundle? get() = arguments

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_MODE = 0
        private const val ZERO = 0
        /**
         * This is the screen name attached to both tracking events sent by this fragment.
         */
        private const val SCREEN_NAME: String = "StoreSelection"
    }
}
