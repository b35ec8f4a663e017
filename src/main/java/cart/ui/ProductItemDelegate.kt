/*
 * Adapter delegate for catalog rows. It claims any CatalogListItemUiModel, inflates
 * catalog_list_item into a CatalogListItemViewHolder that holds the click listener, and on bind
 * fills in the name, price and image. Its view type is the resource id vh_catalog_list_item_id,
 * which keeps it apart from other delegates.
 */
package cart.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemDelegate
import catalog.ui.CatalogListItemUiModel
import catalog.ui.CatalogListItemViewHolder
import catalog.ui.ProductClickListener
import com.bumptech.glide.Glide
import com.quarera.photoprint.walmart.R
import java.util.Currency
import java.util.Locale

/**
 * Row of the catalog list: the item's preview, name and lowest price; a tap opens its details.
 */
class ProductItemDelegate(
    private val productClickListener: ProductClickListener
) : ItemDelegate<CatalogListItemUiModel> {

    override fun getItemViewType(): Int = R.id.vh_catalog_list_item_id

    override fun isForViewType(item: Any?): Boolean = item is CatalogListItemUiModel

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        CatalogListItemViewHolder(inflater.inflate(R.layout.catalog_list_item, parent, false), productClickListener)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: CatalogListItemUiModel, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.catalogItemNameTextView).text = item.productName
        // Currency.getInstance throws on a code that is not ISO 4217. The symbol is taken in the
        // US locale, so USD gives $.
        val symbol = Currency.getInstance(item.currency).getSymbol(Locale.US)
        // The price always has two decimals and a dot, so 4.5 becomes 4.50. It goes into the
        // currency-and-price string, which in turn fills the from-price string.
        itemView.findViewById<TextView>(R.id.catalogItemPriceTextView).text = itemView.resources.getString(
            R.string.shop_catalog_from_price,
            itemView.resources.getString(R.string.items_currency_and_price, symbol, String.format(Locale.US, "%.2f", item.price))
        )
        // An empty URL skips the Glide call.
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(itemView).load(item.imageUrl).into(itemView.findViewById<ImageView>(R.id.catalogItemImageView))
        }
        // The click reads the listener from the holder, so the holder must be the
        // CatalogListItemViewHolder created above. It reports the item id, not the position.
        itemView.setOnClickListener { (holder as CatalogListItemViewHolder).listener.onItemClicked(item.itemId) }
    }
}
