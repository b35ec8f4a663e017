package com.quarera.photoprint.ui.checkout

import android.os.Bundle
import app.checkout.order.OrderFragment
import app.review.InAppReviewManager
import app.ui.PermissionHandlingActivity
import com.quarera.photoprint.walmart.R
import navigation.NavigationManager

/**
 * Hosts the checkout: the order form first, then the screens it opens (store selection, survey,
 * order status) in the same container. Started from the cart's checkout button.
 */
class CheckoutActivity : PermissionHandlingActivity(), NavigationManager.Host {

    override val fragmentContainerId: Int = R.id.checkoutFragmentContainer

    /** The in-app review flow the thank-you screen starts after a 5-star rating. */
    val inAppReviewManager: InAppReviewManager by lazy { InAppReviewManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId, OrderFragment())
                .commitNow()
        }
        inAppReviewManager.preload()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
