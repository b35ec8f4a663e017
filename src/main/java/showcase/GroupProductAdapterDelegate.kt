/*
 * Binds grouped-product rows in a recycler list. Each row shows a projection image loaded by Glide
 * and a name label whose colours mark selection. createViewHolder builds a GroupProductViewHolder
 * that carries the click callback. bindViewHolder fills that holder from a GroupProductUiModel and
 * wires a GroupProjectionLoadCallback into the image load, so the load can reveal the image and
 * hide the row's progress bar.
 */
package showcase

import app.recycler.ItemDelegate
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarera.photoprint.walmart.R
import app.image.ImageReadyListener

class GroupProductAdapterDelegate(val onItemClick: (GroupProductUiModel) -> Unit) : ItemDelegate<Any> {

    override fun getItemViewType() = R.id.vh_showcase_product_item_id

    /**
     * Decides which items reach this delegate; a null item is never matched, since `is` on null is
     * false.
     */
    override fun isForViewType(any: Any?) = any is GroupProductUiModel

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return GroupProductViewHolder(inflater.inflate(R.layout.showcase_product_item, parent, false), onItemClick)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, size: Int) {
        // Both casts assume the adapter only binds items that passed isForViewType and holders
        // made by createViewHolder. Anything else throws ClassCastException.
        val productSize = item as GroupProductUiModel
        val vh = holder as GroupProductViewHolder
        holder.itemView.findViewById<ImageView>(R.id.groupProjectionImageView)?.apply {

            val uri = productSize.projectionUrl

            val loadCallback = GroupProjectionLoadCallback(this, holder.itemView)
            // thumbnail(0.3f) also requests the same image at 30% of the target size, and the
            // placeholder shows until a result arrives.
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.gallery_image_placeholder)
                .centerCrop()
                .thumbnail(0.3f)
                .listener(ImageReadyListener(loadCallback))
                .into(this)

            // Clips the drawn image to the view's outline, so it stays inside the view's shape.
            clipToOutline = true
        }

        holder.itemView.findViewById<TextView>(R.id.productTypeTextView)?.apply {
            text = productSize.name
            // Both branches set the text colour and a freshly loaded, tinted background, so a
            // recycled row never keeps the previous item's selection style.
            if (productSize.isSelected) {
                setTextColor(ContextCompat.getColor(context, R.color.on_dark_background))

                background = AppCompatResources.getDrawable(context, R.drawable.rounded_corners_background_small)
                background.setTint(ContextCompat.getColor(context, R.color.primary))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.primary))

                background = AppCompatResources.getDrawable(context, R.drawable.rounded_corners_background_small)
                background.setTint(ContextCompat.getColor(context, R.color.surface))
            }
        }

        // Each bind replaces the row's listener, so a click refers to the item bound last.
        holder.itemView.setOnClickListener(
            GroupProductClickListener(vh, productSize, 0)
        )

    }

    override fun onSaveInstanceState(holder: RecyclerView.ViewHolder): Parcelable? {

        return super.onSaveInstanceState(holder)
    }

    override fun onRestoreInstanceState(holder: RecyclerView.ViewHolder, saved: Parcelable?) {
        super.onRestoreInstanceState(holder, saved)
    }
}
