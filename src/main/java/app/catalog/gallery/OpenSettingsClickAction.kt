/*
 * Settings button action that refreshes the tracker session inside the fragment's UI launcher and
 * does nothing else.
 */
package app.catalog.gallery

import app.image.launchOnUiFragment

class OpenSettingsClickAction(
    private val fragment: CatalogGalleryDialogFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.launchOnUiFragment {
            fragment.tracker.refreshSession()
        }
    }
}
