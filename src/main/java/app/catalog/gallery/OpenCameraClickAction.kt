/*
 * Camera button action that sends a tracker event on the fragment's UI launcher and then navigates
 * to the camera.
 */
package app.catalog.gallery

import app.image.launchOnUiFragment

class OpenCameraClickAction(
    private val fragment: CatalogGalleryDialogFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.launchOnUiFragment {
            fragment.tracker.sendGalleryEvent()
        }
        // Navigation sits outside the launched block, so it does not wait for the tracker call.
        fragment.navigationManager.navigateToCamera(fragment.requireActivity())
    }
}
