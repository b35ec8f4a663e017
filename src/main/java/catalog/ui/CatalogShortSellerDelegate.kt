/*
 * Handles short-seller rows in a delegate-based RecyclerView adapter. It claims
 * CatalogShortSellerUiModel items, inflates catalog_shortseller_item_view into a
 * CatalogShortSellerViewHolder, and binds an icon and text. The icon is chosen from the model's
 * numeric id, not its icon field, and saving and restoring state defer to the ItemDelegate
 * defaults.
 */
package catalog.ui

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.MiscUtils
import com.quarera.photoprint.walmart.R
import app.recycler.ItemDelegate

class CatalogShortSellerDelegate: ItemDelegate<Any> {
    override fun getItemViewType(): Int {
        return R.id.vh_catalog_short_seller_id
    }

    override fun onRestoreInstanceState(
        holder: RecyclerView.ViewHolder,
        state: Parcelable?
    ) {
        super.onRestoreInstanceState(holder, state)
    }

    override fun onSaveInstanceState(holder: RecyclerView.ViewHolder): Parcelable? {
        return super.onSaveInstanceState(holder)
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false so the RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        return CatalogShortSellerViewHolder(
            layoutInflater.inflate(R.layout.catalog_shortseller_item_view,
                parent,
                false)
        )
    }

    override fun isForViewType(item: Any?): Boolean {
        return item is CatalogShortSellerUiModel
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, index: Int) {
        // Both casts rely on isForViewType and createViewHolder having matched this item; any
        // other type would throw ClassCastException.
        val model = item as CatalogShortSellerUiModel
        val view = (holder as CatalogShortSellerViewHolder).itemView

        // Ids 1, 2 and 3 select the clock, sparkles and bulb drawables; any other id, such as 0,
        // gets the fallback image.
        when(model.id) {
            1 -> view.findViewById<ImageView>(R.id.shortSellerImageView).let {
                MiscUtils.setImageResource(it, R.drawable.ic_catalog_clock)
            }
            2 -> view.findViewById<ImageView>(R.id.shortSellerImageView).let {
                MiscUtils.setImageResource(it, R.drawable.ic_catalog_sparkles)
            }
            3 -> view.findViewById<ImageView>(R.id.shortSellerImageView).let {
                MiscUtils.setImageResource(it, R.drawable.ic_catalog_bulb)
            }
            else -> view.findViewById<ImageView>(R.id.shortSellerImageView).let {
                MiscUtils.setImageResource(it, R.drawable.ic_baseline_crop_original_24dp)
            }
        }

        // The safe call skips setting the text when the layout has no shortSellerTextView.
        view.findViewById<TextView>(R.id.shortSellerTextView)?.let {
            it.text = model.text
        }
    }
}
