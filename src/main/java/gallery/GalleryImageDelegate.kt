/*
 * Adapter delegate for gallery images. It claims ImageUiModel items and inflates image_item_view
 * into a GalleryImageViewHolder that carries the two callbacks. On each bind it loads the
 * thumbnail, shows the cart and check marks, tints selected photos and installs fresh click
 * listeners built from the holder and the item.
 */
package gallery

import app.recycler.ItemDelegate
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoadUtils
import com.quarera.photoprint.walmart.R
import androidx.core.content.ContextCompat
import showcase.ItemClickListener

class GalleryImageDelegate(
    val onItemClick: Function1<ImageUiModel, Unit>,
    val onItemLongClick: Function2<ImageUiModel, View, Unit>
) : ItemDelegate<ImageUiModel> {

    override fun getItemViewType(): Int = R.id.vh_gallery_image_item_id

    override fun isForViewType(any: Any?): Boolean {
        return any is ImageUiModel
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.image_item_view, parent, false)
        return GalleryImageViewHolder(itemView, onItemClick, onItemLongClick)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ImageUiModel,
        position: Int
    ) {
        // Assumes the holder came from createViewHolder; any other holder type throws
        // ClassCastException here.
        val galleryImageViewHolder = holder as GalleryImageViewHolder
        val photoImageView = galleryImageViewHolder.itemView.findViewById<ImageView?>(R.id.photoImageView)
        // This lookup is nullable, so a layout without photoImageView just skips the thumbnail,
        // while the lookups below are not nullable.
        photoImageView?.let {
            ImageLoadUtils.loadThumbnail(
                imageView = photoImageView,
                imagePath = item.imagePath,
                placeholderId = R.drawable.gallery_image_placeholder
            )
        }
        val isAddedToCart = item.isAddedToCart
        // Both branches set visibility because holders are recycled; setting only one would leave
        // the previous item's state showing.
        galleryImageViewHolder.itemView.findViewById<ImageView>(R.id.cartImageView).visibility = if (isAddedToCart) View.VISIBLE else View.GONE
        val isSelected = item.isSelected
        galleryImageViewHolder.itemView.run {
            val checkImageView = findViewById<ImageView>(R.id.checkImageView)
            checkImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
            val photoImageView = findViewById<ImageView>(R.id.photoImageView)
            // Selected photos get a primary_60 colour overlay; null clears any overlay left by an
            // item bound to this holder before.
            val foreground =
                if (isSelected) ColorDrawable(ContextCompat.getColor(checkImageView.context, R.color.primary_60)) else null
            photoImageView.foreground = foreground
        }

        // Listeners are replaced on every bind so they capture this item rather than the one the
        // recycled holder showed before.
        galleryImageViewHolder.itemView.setOnClickListener(ItemClickListener(galleryImageViewHolder, item))
        galleryImageViewHolder.itemView.setOnLongClickListener(
            GalleryImageLongClickListener(
                galleryImageViewHolder,
                item
            )
        )
    }
}
