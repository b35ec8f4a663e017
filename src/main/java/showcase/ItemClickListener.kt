/*
 * Forwards a click to the holder with the photo captured when the listener was made, not a value
 * looked up later.
 */
package showcase

import android.view.View
import gallery.GalleryImageViewHolder
import gallery.ImageUiModel

/**
 * Tap on a gallery photo: hands the photo bound to the row to the holder's click callback.
 */
class ItemClickListener(
    private val viewHolder: GalleryImageViewHolder,
    private val value: ImageUiModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.onItemClick(value)
    }
}
