/*
 * Private suspend extension that sends a link event with the fixed arguments "photos" and
 * "PhotoGallery".
 */
package app.ui

import com.quarera.photoprint.ui.MainActivity

private suspend fun MainActivity.PermissionDialogCoroutine() {
    tracker().sendLinkEvent("photos","PhotoGallery")
}
