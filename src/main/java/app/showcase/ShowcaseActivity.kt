package app.showcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.cart.CartItemCounterImpl
import app.ui.AppActivity
import com.quarera.photoprint.showcase.ShowcaseView

/**
 * The print products the app offers, shown in the product showcase: opened from the order
 * history's toolbar icon.
 */
class ShowcaseActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showcaseView = ShowcaseView(this, null)
        setContentView(showcaseView)
        app.productsManager.products.observe(this) { products ->
            if (products != null) {
                showcaseView.setAvailableProducts(products)
                // The groups and sizes list around a selected product: the app's default one, for one
                // photo, priced with the items of it already in the cart.
                app.productsManager.getDefaultProductId()?.let { productId ->
                    showcaseView.setPreselectedProductId(productId, 1, CartItemCounterImpl(app.cartManager).countItems(productId))
                }
            }
        }
    }

    companion object {
        fun intent(activity: Activity): Intent = Intent(activity, ShowcaseActivity::class.java)
    }
}
