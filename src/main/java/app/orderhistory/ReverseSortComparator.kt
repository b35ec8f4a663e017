/*
 * Comparator for order list items keyed on their date field.
 */
package app.orderhistory

import orders.OrderUiModel as OrderListItem
import app.util.MiscUtils

/**
 * Sort in reverse order (decreasing)
 */
class ReverseSortComparator<T> : Comparator<OrderListItem> {
    override fun compare(lhs: OrderListItem, rhs: OrderListItem): Int {
        // Passing rhs before lhs inverts compareNullable's ordering.
        return MiscUtils.compareNullable(rhs.date, lhs.date)
    }
}
