/*
 * Closes the gallery by dismissing the dialog, asking the navigation manager to go back, then
 * notifying the host activity if it implements ScreenCallbacks.
 */
package app.catalog.gallery

import app.ui.ScreenCallbacks

class DismissGalleryAction(
    private val fragment: CatalogGalleryDialogFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.dismiss()
        fragment.navigationManager.navigateBack(fragment.requireActivity())
        (fragment.activity as? ScreenCallbacks)?.onDismiss()
    }
}
