/*
 * Private suspend extension that sends an export event with the fixed arguments "photos" and
 * "PhotoGallery".
 */
package app.ui

import com.quarera.photoprint.ui.MainActivity

private suspend fun MainActivity.PermissionRationaleCoroutine() {
    tracker().sendExportEvent("photos","PhotoGallery")
}
