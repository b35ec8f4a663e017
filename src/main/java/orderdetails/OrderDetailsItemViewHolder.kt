/*
 * Row holder for order detail items. @JvmField makes its OrderDetailsListener a plain public
 * field, so the row's click code reaches it directly.
 */
package orderdetails

import android.view.View
import app.recycler.StatefulViewHolder
import orderitems.OrderDetailItemUiModel

/** Row of the order details list; [listener] receives the row's clicks. */
class OrderDetailsItemViewHolder(view: View, @JvmField val listener: OrderDetailsListener) :
    StatefulViewHolder<OrderDetailItemUiModel>(view) {

    companion object {
        /** Read by the row's click listener (ShowcaseOrderListener) before it calls in. */
        const val CLASS_INIT = 0
    }
}
