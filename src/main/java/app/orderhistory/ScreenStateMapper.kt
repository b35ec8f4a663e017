/*
 * Maps the cart's item count and the latest order-history result to one screen state, choosing by
 * whether a loaded history has no items.
 */
package app.orderhistory

import app.image.Result
import app.orderhistory.SharedOrderHistoryViewModel.ScreenState
import domain.model.OrderHistory

object ScreenStateMapper : Function2<Int?, Result<OrderHistory>?, ScreenState> {
  override fun invoke(numberOfItemsInCart: Int?, orderHistory: Result<OrderHistory>?): ScreenState {
    // True only when data is present with an empty item list; a null result or null data counts as
    // not empty.
    val orderHistoryEmpty = orderHistory?.data?.items?.isEmpty() == true
    return when {
      numberOfItemsInCart == 0 && orderHistoryEmpty -> ScreenState.SHOW_GALLERY
      (numberOfItemsInCart ?: 0) > 0 && orderHistoryEmpty -> ScreenState.SHOW_CART
      !orderHistoryEmpty -> ScreenState.SHOW_ERROR
      else -> ScreenState.SHOW_CONTENT
    }
  }
}
