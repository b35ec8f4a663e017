package orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one item row of the order details list; [listener] gets the taps on the row.
 */
class OrderDetailsItemViewHolder(
    view: View,
    val listener: OrderDetailsListener,
) : RecyclerView.ViewHolder(view)
