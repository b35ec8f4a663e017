/*
 * One list delegate that works in either of two modes, chosen by which constructor builds it. One
 * mode serves size chips backed by ProductSizeUiModel, and the other serves catalog rows backed by
 * CatalogProductItemUiModel. In every method, the mode number in type picks the view type, the
 * item test, the layout, the holder and the binding. data holds the matching callback and is cast
 * back when holders are made.
 */
package showcase

import app.recycler.ItemDelegate
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import catalog.ui.CatalogProductItemListener
import catalog.ui.CatalogProductItemUiModel
import catalog.ui.CatalogProductItemViewHolder
import com.quarera.photoprint.walmart.R
import java.util.Locale

/**
 * The primary constructor is private, so instances come from the two constructors below. These
 * always pair type 0 with a lambda and type 1 with a listener, and every cast of data relies on
 * that pairing.
 */
class ProductAdapterDelegate private constructor(private val type: Int,
                             private val data: Any) : ItemDelegate<Any> {

    internal constructor(cb: (ProductSizeUiModel) -> Unit) : this(0, cb)
    internal constructor(listener: CatalogProductItemListener) : this(1, listener)

    override fun getItemViewType() = when (type) {
        0 -> R.id.vh_showcase_product_size_id
        else -> R.id.vh_catalog_product_id
    }

    override fun isForViewType(any: Any?) = when (type) {
        0 -> any is ProductSizeUiModel
        else -> any is CatalogProductItemUiModel
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                // The lambda's parameter type is erased at runtime, so this cast can't be checked.
                // It holds only because type 0 is always built with such a lambda.
                @Suppress("UNCHECKED_CAST")
                val onItemClick = data as (ProductSizeUiModel) -> Unit
                ProductSizeViewHolder(inflater.inflate(R.layout.showcase_product_size_item, parent, false), onItemClick)
            }
            else -> {
                val listener = data as CatalogProductItemListener
                return CatalogProductItemViewHolder(inflater.inflate(R.layout.catalog_product_item, parent, false),
                        listener)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, size: Int) {
        when (type) {
            0 -> {
                val productSize = item as ProductSizeUiModel
                val vh = holder as ProductSizeViewHolder
                holder.itemView.findViewById<TextView>(R.id.sizeTextView)?.apply {
                    text = productSize.shortName
                    // Selected sizes get light text on a primary tint, and the others get primary
                    // text on primary_variant. Both branches set every property, so recycled rows
                    // don't keep stale colours.
                    if (productSize.isSelected) {
                        setTextColor(ContextCompat.getColor(context, R.color.on_dark_background))
                        background = AppCompatResources.getDrawable(context, R.drawable.rounded_corners_background_small)
                        background.setTint(ContextCompat.getColor(context, R.color.primary))
                    } else {
                        setTextColor(ContextCompat.getColor(context, R.color.primary))
                        background = AppCompatResources.getDrawable(context, R.drawable.rounded_corners_background_small)
                        background.setTint(ContextCompat.getColor(context, R.color.primary_variant))
                    }
                }

                holder.itemView.setOnClickListener(
                    ProductClickListener(vh, productSize, 0)
                )
            }
            else -> {
                val product = item as CatalogProductItemUiModel
                val vh = holder as CatalogProductItemViewHolder
                holder.itemView.findViewById<TextView>(R.id.catalogProductSize)?.apply {
                    text = product.shortName
                }
                holder.itemView.findViewById<TextView>(R.id.catalogProductPrice)?.apply {
                    // Only USD maps to a symbol. Binding any other currency throws
                    // IllegalStateException, so catalog items reaching this delegate must be
                    // priced in USD.
                    val currencySymbol = when (product.currency) {
                        "USD" -> "\$"
                        else -> throw IllegalStateException("currency is not handled: " + product.currency)
                    }
                    // Locale.US fixes the dot as decimal separator whatever the device locale, and
                    // %.2f keeps two places. A price of 12.5 becomes "12.50" before it goes into
                    // the items_currency_and_price string together with the symbol.
                    text = holder.itemView.resources.getString(R.string.items_currency_and_price, currencySymbol, String.format(Locale.US, "%.2f", product.price))
                }

                // Selection shows as white size text on a primary tint with a primary outline on
                // the price. The else branch restores primary text, a primary_variant tint and the
                // plain outline.
                if (product.isSelected) {
                    holder.itemView.findViewById<TextView>(R.id.catalogProductSize).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.primary))
                    }
                    holder.itemView.findViewById<TextView>(R.id.catalogProductPrice).apply {
                        background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rounded_corners_background_bottom_outline_primary)
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.catalogProductSize).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.primary))
                        setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.primary_variant))
                    }
                    holder.itemView.findViewById<TextView>(R.id.catalogProductPrice).apply {
                        background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.rounded_corners_background_bottom_outline)
                    }
                }

                // The trailing 1 matches this mode's type, as 0 does for size rows.
                holder.itemView.setOnClickListener(
                    ProductClickListener(vh, product, 1)
                )
            }
        }
    }

    /**
     * Both modes defer to the ItemDelegate default, so saved-state handling is the same for
     * either.
     */
    override fun onSaveInstanceState(holder: RecyclerView.ViewHolder): Parcelable? {
        return when (type) {
            0 -> super.onSaveInstanceState(holder)
            else ->  super.onSaveInstanceState(holder)
        }
    }

    override fun onRestoreInstanceState(holder: RecyclerView.ViewHolder, saved: Parcelable?) {
        when (type) {
            0 -> super.onRestoreInstanceState(holder, saved)
            else -> super.onRestoreInstanceState(holder, saved)
        }
    }
}
