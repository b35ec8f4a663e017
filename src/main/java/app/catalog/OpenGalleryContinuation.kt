package app.catalog

import android.os.Bundle
import app.catalog.gallery.CatalogGalleryDialogFragment

/**
 * Opens the photo gallery dialog for one product and then reports the modal event.
 */
suspend fun CatalogDetailsFragment.openGallery(productId: String) {
    val fragmentManager = childFragmentManager
    // Read only for its side effects before the dialog is built
    navigationManager
    CatalogGalleryDialogFragment().apply {
        arguments = Bundle().apply {
            // The dialog reads the product id under the same key this fragment uses for its own
            // arguments.
            putString(CatalogDetailsFragment.CatalogProductIdKey, productId)
        }
    }.show(fragmentManager, "CatalogPhotoGallery")

    tracker.sendModalEvent(catalogProductId, productId)
}
