/*
 * Fills the whole screen with the product showcase and wires up its callbacks. Each non-null
 * product list from the products manager is set on the view, and then the default product is
 * selected with one photo and the cart's current count for that product. Adding to cart for a
 * product opens the catalog photo picker dialog with that product's id. Only product selection and
 * adding for a product act; the other callbacks do nothing.
 */
package app.showcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.cart.CartItemCounterImpl
import app.catalog.CatalogDetailsFragment
import app.catalog.gallery.CatalogGalleryDialogFragment
import app.ui.PermissionHandlingActivity
import com.quarera.photoprint.showcase.ShowcaseView

/**
 * The print products the app offers, shown in the product showcase: opened from the order
 * history's toolbar icon.
 */
class ShowcaseActivity : PermissionHandlingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is built in code, with no attribute set, and is the whole content view.
        val showcaseView = ShowcaseView(this, null)
        setContentView(showcaseView)
        // The groups and sizes list around a selected product, for one photo, priced with the items
        // of it already in the cart.
        fun select(productId: String) =
            showcaseView.setPreselectedProductId(productId, 1, CartItemCounterImpl(app.cartManager).countItems(productId))
        // A group or size tapped is the selected product; Add to cart picks the photos for it in the
        // catalog's photo picker.
        showcaseView.productPreselectionListener = object : ShowcaseListener {
            override fun onProductSelected(productId: String) = select(productId)
            override fun productSizeClicked(productId: String) {}
            override fun productClicked() {}
            override fun onAddToCartClicked() {}
            // The product id travels in the dialog's arguments under
            // CatalogDetailsFragment.CatalogProductIdKey; the tag names the dialog in the fragment
            // manager.
            override fun onAddToCartClicked(productId: String) = CatalogGalleryDialogFragment().apply {
                arguments = bundleOf(CatalogDetailsFragment.CatalogProductIdKey to productId)
            }.show(supportFragmentManager, "CatalogPhotoGallery")
        }
        // Observing with this activity stops updates once it is destroyed; every non-null list,
        // not just the first, selects the default product again.
        app.productsManager.products.observe(this) { products ->
            if (products != null) {
                showcaseView.setAvailableProducts(products)
                // At first the app's default product is selected.
                app.productsManager.getDefaultProductId()?.let { select(it) }
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent for this activity; the caller starts it.
         */
        fun intent(activity: Activity): Intent = Intent(activity, ShowcaseActivity::class.java)
    }
}
