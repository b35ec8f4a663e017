/*
 * Sends one id event through the activity's tracker, with "PhotoGallery" as the position.
 */
package app.ui

import com.quarera.photoprint.ui.MainActivity

suspend fun MainActivity.mainInitCoroutine() {
    tracker.sendIdEvent(
        position = "PhotoGallery"
    )
}
