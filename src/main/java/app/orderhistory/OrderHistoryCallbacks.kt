/*
 * Turns taps on order rows into tracking events and fragment calls. Every handler sends its
 * tracking event inside launchOnUi on the fragment. The picked-up and reorder handlers then call
 * the fragment directly, outside that block. An item click also opens order details inside the
 * same block.
 */
package app.orderhistory

import app.image.launchOnUi
import orders.OrderUiModel
import app.orderhistory.ui.OrderActionListener

class OrderHistoryCallbacks constructor(
    private val fragment: OrderHistoryFragment
) : OrderActionListener {

    override fun onPickedUpButtonClicked(orderUiModel: OrderUiModel) {
        fragment.launchOnUi {
            fragment.getTracker ()
                .sendOptionEvent(orderUiModel.id)
        }
        fragment.reorderItem(orderUiModel)
    }

    override fun onItemClicked(orderUiModel: OrderUiModel) {
        fragment.launchOnUi {
            fragment.getTracker ()
                .sendWishlistEvent(orderUiModel.id, orderUiModel.status)
            fragment.getNavigationManager ()
                .openOrderDetails(fragment.requireActivity(), orderUiModel.id)
            // A second event, naming the order detail screen, follows the navigation request.
            fragment.getTracker ().sendIdEvent("OrderDetail")
        }
    }

    override fun onReorderButtonClicked(orderId: String, orderStatus: String, itemCount: Int) {
        fragment.launchOnUi {
            fragment.getTracker ()
                .sendKeyEvent(orderId, orderStatus)
        }
        fragment.showReorderItemDialog(orderId, itemCount)
    }
}
