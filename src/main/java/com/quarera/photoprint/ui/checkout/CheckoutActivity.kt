/*
 * Keeps the checkout in one activity: the order form goes into the container once, and the screens
 * it opens share that container through NavigationManager.Host. It also answers
 * location-permission results by starting a device-location lookup, and it preloads the in-app
 * review flow so that flow is ready before the thank-you screen needs it.
 */
package com.quarera.photoprint.ui.checkout

import android.os.Bundle
import app.checkout.order.OrderFragment
import android.Manifest
import app.common.PermissionManager
import app.review.InAppReviewManager
import app.selectstore.StoreSelectionListener
import app.ui.PermissionHandlingActivity
import com.quarera.photoprint.walmart.R
import navigation.NavigationManager

/**
 * Hosts the checkout: the order form first, then the screens it opens (store selection, survey,
 * order status) in the same container. Started from the cart's checkout button.
 */
class CheckoutActivity : PermissionHandlingActivity(), NavigationManager.Host, StoreSelectionListener {

    override val fragmentContainerId: Int = R.id.checkoutFragmentContainer

    /** The in-app review flow the thank-you screen starts after a 5-star rating. */
    val inAppReviewManager: InAppReviewManager by lazy { InAppReviewManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        // Only on a fresh start, so a recreated activity keeps its restored screens; commitNow
        // attaches the order form before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId, OrderFragment())
                .commitNow()
        }
        inAppReviewManager.preload()
    }

    /** The store screen's location permission, once granted, starts the device-location lookup it observes. */
    override fun createPermissionListener() = object : PermissionManager.PermissionResultListener {
        override fun onResult(granted: List<String>, denied: List<String>) {
            // Fine or coarse location is enough; a result that grants neither starts nothing.
            if (granted.any { it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION })
                app.locationManager.fetchLocation(this@CheckoutActivity)
        }
    }

    /** The store screen's location permission was denied for good (its name comes as [storeId]): the app settings open. */
    override fun onStoreSelected(storeId: String) = permissionManager.openAppSettings(this, LOCATION_SETTINGS_REQUEST)

    companion object {
        const val DEFAULT_STATE = 0

        /** The request code the app settings are opened with after the location permission was denied. */
        const val LOCATION_SETTINGS_REQUEST = 34
    }
}
