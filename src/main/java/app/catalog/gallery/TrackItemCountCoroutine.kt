/*
 * Reports how many items were given to the tracker as a height event.
 */
package app.catalog.gallery

import gallery.ImageUiModel

suspend fun CatalogGalleryDialogFragment.trackItemCount(
    items: List<ImageUiModel>
) {
    tracker.sendHeightEvent(items.size)
}
