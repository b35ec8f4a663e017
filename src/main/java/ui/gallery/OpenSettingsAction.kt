/*
 * Handles the settings button: sends a stop event inside launchOnUi, then logs "PhotoGallery"
 * through permissionRequester when it is not null.
 */
package ui.gallery

import app.image.launchOnUi

internal class OpenSettingsAction(private val fragment: GalleryFragment) : () -> Unit {
    override fun invoke() {
        fragment.launchOnUi {
            fragment.tracker.sendStopEvent()
        }
        fragment.permissionRequester?.log("PhotoGallery")
    }
}
