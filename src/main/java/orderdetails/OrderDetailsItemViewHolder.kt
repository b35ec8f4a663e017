package orderdetails

import android.view.View
import app.recycler.StatefulViewHolder
import orderitems.OrderDetailItemUiModel

/** Row of the order details list; [listener] receives the row's clicks. */
class OrderDetailsItemViewHolder(view: View, val listener: OrderDetailsListener) :
    StatefulViewHolder<OrderDetailItemUiModel>(view)
