package gallery

import android.view.View

/**
 * Long press on a gallery photo: hands the photo and its view to the holder's long-click callback
 * (the preview), and consumes the press.
 */
class GalleryImageLongClickListener(
    private val viewHolder: GalleryImageViewHolder,
    private val value: ImageUiModel
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        viewHolder.onItemLongClick(value, view)
        return true
    }
}
