/*
 * Renders OrderUiModel items as order history rows in a delegate-based RecyclerView adapter.
 * isForViewType claims only OrderUiModel items, and createViewHolder inflates the row layout into
 * an OrderHistoryViewHolder that shares this delegate's listener. bindViewHolder fills the
 * thumbnail, elapsed time, quantity and price, then maps the status string to a badge through the
 * holder's bindStatus and setPickedUpVisible. It attaches the reorder, picked-up and row click
 * handlers on every bind, so a recycled view gets the handlers for its new order.
 */
package app.orderhistory.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cart.ui.CropClickListener
import com.quarera.photoprint.walmart.R
import app.image.RelativeTimeFormatter
import app.image.loadThumbnail
import orders.OrderUiModel
import app.recycler.ItemDelegate
import app.ui.ActionClickListener
import java.util.Date
import java.util.Locale

class OrderHistoryDelegate(
    val listener: OrderActionListener,
) : ItemDelegate<OrderUiModel> {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        return OrderHistoryViewHolder(
            inflater.inflate(R.layout.order_history_item_view, parent, false),
            listener,
        )
    }

    override fun isForViewType(item: Any?): Boolean {
        return item is OrderUiModel
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        value: OrderUiModel,
        position: Int,
    ) {
        // The cast holds because createViewHolder always builds an OrderHistoryViewHolder; any
        // other holder type throws ClassCastException here.
        val holder = viewHolder as OrderHistoryViewHolder
        val itemView = holder.itemView
        // first() throws NoSuchElementException when imageUrls is empty, and clipToOutline makes
        // the image follow the view's outline shape.
        itemView.findViewById<ImageView?>(R.id.ordersImageView)?.let { imageView ->
            imageView.loadThumbnail(
                value.imageUrls.first(),
                R.drawable.gallery_image_placeholder,
            )
            imageView.clipToOutline = true
        }
        // createdAt goes straight into Date(Long), so it must be epoch milliseconds.
        itemView.findViewById<TextView?>(R.id.orderTimeElapsedTextView)?.text =
            RelativeTimeFormatter.formatTimeAgo(Date(value.createdAt))

        // itemCount is passed twice: the first picks the plural form and the second fills the
        // format placeholder, so 1 gives the singular text and 3 the plural text.
        itemView.findViewById<TextView?>(R.id.orderQuantityTextView)?.text =
            itemView.resources.getQuantityString(
                R.plurals.items_quantity,
                value.itemCount,
                value.itemCount,
            )
        // Only "USD" maps to "$", and any other currency throws IllegalStateException during bind.
        // Locale.US fixes the decimal point, so a price of 12.5 shows as "12.50" on every device
        // locale.
        itemView.findViewById<TextView?>(R.id.orderPriceTextView)?.text =
            itemView.context.resources.getString(
                R.string.items_currency_and_price,
                when (value.currency) {
                    "USD" -> "$"
                    else -> error("currency is not handled: ${value.currency}")
                },
                String.format(Locale.US, "%.2f", value.price),
            )

        // Reorder taps are handled by a CropClickListener built from this holder and this row's
        // order.
        itemView.findViewById<LinearLayout?>(R.id.reorderButton)?.setOnClickListener(
            CropClickListener(
                holder,
                value,
                2
            )
        )

        // "paid" and "picked_up" share the picked badge, and "failed" shows the same processing
        // badge as "persisted". Only "ready_for_pickup" can show the picked-up button.
        when (value.status) {
            "paid" -> {
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_primary_variant_2,
                    R.drawable.ic_order_picked_24dp,
                    R.string.order_history_status_picked,
                    R.color.primary_variant2
                )
                holder.setPickedUpVisible(itemView, false)
            }

            "picked_up" -> {
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_primary_variant_2,
                    R.drawable.ic_order_picked_24dp,
                    R.string.order_history_status_picked,
                    R.color.primary_variant2
                )
                holder.setPickedUpVisible(itemView, false)
            }

            "posted" -> {
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_secondary_variant,
                    R.drawable.ic_order_printing_24dp,
                    R.string.order_history_status_printing,
                    R.color.secondary_variant
                )
                holder.setPickedUpVisible(itemView, false)
            }

            "persisted" -> {
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_gray_20,
                    R.drawable.ic_order_processing_24dp,
                    R.string.order_history_status_processing,
                    R.color.primary
                )
                holder.setPickedUpVisible(itemView, false)
            }

            "failed_permanently" -> {
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_error,
                    R.drawable.ic_order_failed_24dp,
                    R.string.order_history_status_failed,
                    R.color.error
                )

                holder.setPickedUpVisible(itemView, false)
            }

            "failed" -> {
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_gray_20,
                    R.drawable.ic_order_processing_24dp,
                    R.string.order_history_status_processing,
                    R.color.primary
                )

                holder.setPickedUpVisible(itemView, false)
            }

            "ready_for_pickup" -> {
                val isPickedUpEnabled = value.pickedUpEnabled
                // The lambda captures this bind's value, so a later tap reports the order the row
                // showed when it was bound.
                val pickedUpAction = {
                    holder.listener.onPickedUpButtonClicked(value)
                }
                holder.bindStatus(
                    itemView,
                    R.drawable.rounded_corners_background_success,
                    R.drawable.ic_order_ready_24dp,
                    R.string.order_history_status_ready,
                    R.color.success
                )

                // The button appears only when the model enables it; otherwise it is hidden, just
                // as in the other statuses.
                if (isPickedUpEnabled) {
                    holder.setPickedUpVisible(itemView, true)

                    // This lookup is non-null, so the layout must contain pickedUpButton, which
                    // setPickedUpVisible already requires.
                    val pickedUp = itemView.findViewById<LinearLayout>(R.id.pickedUpButton)
                    pickedUp.setOnClickListener(PickedUpClickListener(holder, pickedUp, pickedUpAction))
                } else {
                    holder.setPickedUpVisible(itemView, false)
                }
            }
        }

        // Row taps are handled by an OrderRowClickListener built from this holder and this row's
        // order.
        itemView.setOnClickListener(
            OrderRowClickListener(
                holder,
                value,
                5
            )
        )
    }

    /**
     * A resource id serves as the view type, so it stays distinct from the types that other
     * delegates return as ids.
     */
    override fun getItemViewType(): Int {
        return R.id.vh_order_history_item_id
    }
}
