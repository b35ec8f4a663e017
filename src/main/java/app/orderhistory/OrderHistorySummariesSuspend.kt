/*
 * Sends one tracker event holding each order's ID and status, in the history's list order.
 */
package app.orderhistory

import com.quarera.photoprint.tracking.OrderHistorySummary
import domain.model.OrderHistory

internal suspend fun OrderHistorySummariesSuspend(fragment: OrderHistoryFragment, list: OrderHistory) {
    fragment.getTracker().sendOrderHistoryEvent(list.items.map { OrderHistorySummary(it.orderId, it.status) })
}
