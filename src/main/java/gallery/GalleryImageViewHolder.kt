/*
 * Holds a gallery image row's view together with the tap and long-press callbacks the delegate
 * passes in.
 */
package gallery

import app.recycler.StatefulViewHolder as BaseViewHolder
import android.view.View

class GalleryImageViewHolder(
    itemView: View,
    val onItemClick: Function1<ImageUiModel, Unit>,
    val onItemLongClick: Function2<ImageUiModel, View, Unit>
) : BaseViewHolder<ImageUiModel>(itemView as View) {

    companion object {
        const val TYPE = 0
    }
}
