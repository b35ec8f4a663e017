/*
 * The selection is read from the view model on each tap, not when the listener is set.
 */
package app.catalog

import android.view.View
import app.image.launchOnUi

/**
 * The select button of the catalog details: opens the photo picker for the product chosen in the
 * list. With no product chosen yet the tap does nothing.
 */
class SelectClickListener(private val fragment: CatalogDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val productId = fragment.catalogDetailsViewModel.selectedProductItemId ?: return
        // The gallery opens from a block started through launchOnUi, with the product id read
        // before it starts.
        fragment.launchOnUi { fragment.openGallery(productId) }
    }
}
