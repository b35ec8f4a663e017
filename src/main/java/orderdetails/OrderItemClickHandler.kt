/*
 * Order details listener whose onProceed only sends a tracker event through the fragment's
 * launchOnUi.
 */
package orderdetails

import app.image.launchOnUi
import orderdetails.OrderDetailsListener as OnItemClickListener
import orderitems.OrderDetailItemUiModel

internal class OrderItemClickHandler(private val fragment: OrderDetailsFragment) : OnItemClickListener {
    override fun onProceed() {
        fragment.launchOnUi {
            fragment.tracker.sendBatchEvent()
        }
    }
}
