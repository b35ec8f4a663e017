/*
 * Handles the camera button: sends a view event through the tracker inside launchOnUi, then
 * navigates to the fragment's cameraDestination.
 */
package ui.gallery

import app.image.launchOnUi

internal class OpenCameraAction(private val fragment: GalleryFragment) : () -> Unit {
    override fun invoke() {
        fragment.launchOnUi {
            fragment.tracker.sendViewEvent()
        }
        fragment.navigationManager.navigate(fragment.cameraDestination)
    }
}
