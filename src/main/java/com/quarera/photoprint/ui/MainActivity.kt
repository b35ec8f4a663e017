/*
 * Runs the bottom-navigation home screen. A selected menu item maps through TABS to a tab, and
 * TAB_SCREENS names the fragment class that the fragment factory builds and the navigation manager
 * swaps into the container. onCreate also refreshes the catalog and features, tracks opens from
 * notifications and observes the cart count and support level. The activity applies the crop
 * screen's result to the cart item and answers its screens' permission, feedback, empty-cart and
 * dismiss callbacks.
 */
package com.quarera.photoprint.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapters.ObserverDispatcher
import app.cart3.ObserverCallback
import app.databinding.ActivityMainBinding
import crop.CropInfo
import app.ui.OnFeedbackSubmittedDelegate
import app.ui.PermissionHandlingActivity
import app.common.PermissionManager
import ui.gallery.GalleryFragment
import ui.gallery.TagLogger
import android.Manifest
import app.ui.NotificationVerifyCoroutine
import app.ui.Refreshable
import app.ui.ScreenCallbacks
import app.ui.mainInitCoroutine
import com.quarera.photoprint.walmart.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationManager
import timber.log.Timber

/**
 * The home screen: the photos, catalog, cart and order-history tabs, the cart badge over the cart
 * tab and the latest-orders badge over the order-history tab.
 */
class MainActivity : PermissionHandlingActivity(), NavigationManager.Host, OnFeedbackSubmittedDelegate, TagLogger, ScreenCallbacks {

    /**
     * Set in onCreate and null before that; selectTab returns false while it is null.
     */
    @JvmField
    var binding: ActivityMainBinding? = null

    /**
     * The single container for every tab screen; the reselect handler and selectTab look up the
     * current screen here.
     */
    override val fragmentContainerId: Int = R.id.mainFragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The listener returns true for an item in TABS, which accepts the selection; an unknown
        // item id returns false, so the bar keeps its old item checked.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            TABS[item.itemId]?.let { showTab(it) } != null
        }
        // Tapping the current tab again calls onDone on its screen if that screen is Refreshable;
        // other screens ignore the tap.
        binding.bottomNavigationView.setOnItemReselectedListener {
            (supportFragmentManager.findFragmentById(fragmentContainerId) as? Refreshable)?.onDone()
        }
        // Only on a fresh start, because after a recreation the fragment manager restores the
        // shown screen itself. The tab extra is read as an enum name and defaults to photos; a
        // name that is no Tab makes valueOf throw.
        if (savedInstanceState == null) {
            selectTab(intent.getStringExtra(NavigationManager.EXTRA_TAB)?.let { NavigationManager.Tab.valueOf(it) }
                ?: NavigationManager.Tab.PHOTOS)
        }
        lifecycleScope.launch { mainInitCoroutine() }
        // The products, the catalog and the feature flags the tabs show, from the backend (the
        // products fall back to the cache, then to the bundled file).
        lifecycleScope.launch(Dispatchers.IO) {
            app.productsManager.refreshCatalog(false)
            app.featuresManager.refreshFeatures(false)
        }
        // Opened from an order-status notification: the open is tracked with the message's data.
        if (intent.getBooleanExtra("notification_source", false)) {
            // The extra holds a JSON object that is flattened into a key-to-string map; with no
            // extra the map is null and the verification still runs.
            val data = intent.getStringExtra("notification_data")?.let { org.json.JSONObject(it) }
                ?.let { json -> json.keys().asSequence().associateWith { json.getString(it) }.toMutableMap() }
            lifecycleScope.launch { NotificationVerifyCoroutine("notification", data) }
        }
        // Both observers are bound to this activity's lifecycle, so values arrive only while it is
        // started and stop at destroy.
        cartManager.itemCount.observe(this, ObserverDispatcher(this, 0))
        app.forceUpdateManager.supportLevel.observe(this, ObserverCallback(this, 1))
    }

    @Deprecated("The crop screen is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed crop that has data is applied; a cancel or another request code is left
        // to the superclass.
        if (requestCode == CROP_REQUEST && resultCode == RESULT_OK && data != null) onCropResult(data)
    }

    /** The crop screen's result: the cart item the crop was started for gets the new crop. */
    private fun onCropResult(data: Intent) {
        // The extras are fractions of the photo; a missing corner falls back to the photo's edge,
        // e.g. no X2 gives 1.
        val crop = CropInfo(
            data.getFloatExtra("picta.X1", 0f), data.getFloatExtra("picta.Y1", 0f),
            data.getFloatExtra("picta.X2", 1f), data.getFloatExtra("picta.Y2", 1f)
        )
        val item = cartManager.cartItems.find { it.itemId == data.getStringExtra("picta.ItemId") } ?: return
        lifecycleScope.launch { cartManager.updateItemAfterCrop(item.itemId, crop) }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity arrive here instead of onCreate; only a tab
        // extra changes the screen.
        intent.getStringExtra(NavigationManager.EXTRA_TAB)?.let { selectTab(NavigationManager.Tab.valueOf(it)) }
    }

    override fun selectTab(tab: NavigationManager.Tab): Boolean {
        val itemId = TABS.entries.first { it.value == tab }.key
        val navigation = binding?.bottomNavigationView ?: return false
        // Selecting the tab already checked (the first one at start) only reselects it, so its
        // screen is shown here when the container is still empty.
        if (navigation.selectedItemId == itemId && supportFragmentManager.findFragmentById(fragmentContainerId) == null) {
            showTab(tab)
        } else {
            // Setting the selected id fires the item-selected listener, which then shows the
            // screen through showTab.
            navigation.selectedItemId = itemId
        }
        return true
    }

    /** Shows the tab's screen in the container; the photos tab gets the welcome flow's answer. */
    private fun showTab(tab: NavigationManager.Tab) {
        // getValue throws for a tab missing from TAB_SCREENS, while a class that cannot be
        // instantiated is only logged and nothing is shown.
        val fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, TAB_SCREENS.getValue(tab))
        } catch (e: Fragment.InstantiationException) {
            return Timber.w(e, "tab $tab has no screen")
        }
        (fragment as? GalleryFragment)?.permissionRequester = this
        if (tab == NavigationManager.Tab.PHOTOS) {
            fragment.arguments = Bundle().apply {
                // The flag is read from the launching intent each time, so it is passed again on
                // every later switch back to photos.
                putBoolean(ASK_READ_PERMISSION, intent.getBooleanExtra(ASK_READ_PERMISSION, false))
            }
        }
        navigationManager.switchTo(this, fragment)
    }

    fun tracker() = tracker

    /** The device the notification tracking describes. */
    fun environment() = Environment

    /**
     * A process-wide object: summary stays empty until refresh is called, and afterwards it holds
     * the manufacturer and model from Build.
     */
    object Environment {
        private var summary = ""

        fun deviceInfo() = this

        fun refresh() {
            summary = "${Build.MANUFACTURER} ${Build.MODEL}"
        }

        fun summary() = summary
    }

    fun onForceUpdateRequired() {
        Timber.i("force update required")
    }

    /** The gallery asks for the photos permission (from [tag]'s screen); the answer updates the states it observes. */
    override fun log(tag: String) {
        Timber.i("photos permission asked from $tag")
        handlePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Asks again while the user can still answer; after "never ask again" the app settings open. */
    override fun createRationaleListener() = object : PermissionManager.PermissionCallback {
        override fun onNeedPermission(permission: String) = permissionManager.requestPermission(permission, PHOTOS_PERMISSION_REQUEST)
        override fun onPermissionPreviouslyDenied(permission: String) = permissionManager.requestPermission(permission, PHOTOS_PERMISSION_REQUEST)
        override fun onPermissionPreviouslyDeniedWithNeverAskAgain(permission: String) =
            permissionManager.openAppSettings(this@MainActivity, PHOTOS_PERMISSION_REQUEST)
        override fun onPermissionGranted(permission: String) = permissionManager.updatePermissionState(permission)
    }

    /** The feedback dialog sent its feedback. */
    override fun onDone() {
        android.widget.Toast.makeText(this, R.string.thank_you_feedback, android.widget.Toast.LENGTH_SHORT).show()
    }

    fun handleActionClick() = navigationManager.openCart(this)

    fun handleBannerClick() = navigationManager.openHome(this)

    /** The empty cart's add-photos button leads back to the photos. */
    override fun onRetry() = navigationManager.openHome(this)

    /** The screens that call it (the catalog photo picker, the orders tab's dialog) close themselves. */
    override fun onDismiss() {}

    companion object {
        @JvmField
        val CLASS_INIT = 0
        @JvmField
        val CART_BADGE_REQUEST = 1
        @JvmField
        val DEFAULT_CODE = 0

        const val ASK_READ_PERMISSION = "ask_read_permission_in_gallery"

        /** The request code the cart starts the crop screen with. */
        const val CROP_REQUEST = 69

        /** The request code the gallery's photos permission is asked with. */
        const val PHOTOS_PERMISSION_REQUEST = 33

        /**
         * Menu item ids mapped to tabs; selectTab's reverse lookup expects each tab to appear
         * once.
         */
        private val TABS = mapOf(
            R.id.navigation_photos to NavigationManager.Tab.PHOTOS,
            R.id.navigation_catalog to NavigationManager.Tab.CATALOG,
            R.id.navigation_cart to NavigationManager.Tab.CART,
            R.id.navigation_orders to NavigationManager.Tab.ORDERS,
        )

        /**
         * Fragments are built from these class names through the fragment factory, so a renamed
         * class fails only at run time and is then logged by showTab.
         */
        private val TAB_SCREENS = mapOf(
            NavigationManager.Tab.PHOTOS to "ui.gallery.GalleryFragment",
            NavigationManager.Tab.CATALOG to "app.catalog2.CatalogFragment",
            NavigationManager.Tab.CART to "app.cart5.CartFragment",
            NavigationManager.Tab.ORDERS to "app.orderhistory.CheckoutFragment",
        )
    }
}
