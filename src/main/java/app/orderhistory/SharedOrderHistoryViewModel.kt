/*
 * Loads the order history, runs reorders through the cart manager and sends a picked-up status for
 * an order. Each request launches on viewModelScope, runs repository calls on ioDispatcher and
 * writes results back to its LiveData on uiDispatcher through MiscUtils. statusJob and reorderJob
 * hold the latest coroutine of each kind, so a new request cancels the one still running. Factory
 * builds the view model with IO and Main dispatchers unless others are given.
 */
package app.orderhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart3.CartManager
import app.image.Result
import app.orders.OrderRepository
import app.util.MiscUtils
import domain.model.OrderHistory
import domain.model.OrderStatusDomainModel
import domain.model.OrderStatusUpdateDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * The constructor is internal, so code outside the module gets instances through Factory.
 */
class SharedOrderHistoryViewModel internal constructor(
  val cartManager: CartManager,
  val orderRepository: OrderRepository,
  val ioDispatcher: CoroutineDispatcher,
  val uiDispatcher: CoroutineDispatcher
) : ViewModel() {
  /** What the order-history list shows, in the order of its branches: loading, empty, the list. */
  enum class OrderHistoryState {
    LOADING, EMPTY, CONTENT
  }

  enum class ScreenState {
    SHOW_GALLERY, SHOW_CART, SHOW_CONTENT, SHOW_ERROR
  }

  /**
   * Latest status-update coroutine, kept so the next update can cancel it.
   */
  var statusJob: Job? = null
  /**
   * Latest reorder coroutine; reorder replaces it and cancelReorder cancels it.
   */
  var reorderJob: Job? = null

  val orderHistory = MutableLiveData<Result<OrderHistory>>()
  val orderStatusUpdate = MutableLiveData<Result<OrderStatusDomainModel>>()

  /**
   * Cancels any running reorder, then removes the items it last added for orderId; this cleanup
   * launch is not stored, so a later reorder does not cancel it.
   */
  fun cancelReorder(orderId: String) {
    reorderJob?.cancel()
    viewModelScope.launch(ioDispatcher) {
      cartManager.removeLatestReorderedItems(orderId)
    }
  }

  fun fetch(forceRefresh: Boolean) {
    viewModelScope.launch(uiDispatcher) {
      // Loads only when forced or when MiscUtils.isPageState is false for the current value;
      // otherwise the held value is left as is.
      if (forceRefresh || !MiscUtils.isPageState(orderHistory)) {
        MiscUtils.setPageValue(orderHistory)
        Logger2.info("refreshing order history")
        // The repository call runs on ioDispatcher, and the LiveData is written back on
        // uiDispatcher.
        withContext(ioDispatcher) {
          val result = orderRepository.getOrderHistory()
          withContext(uiDispatcher) {
            if (result is Result.Success) {
              Logger2.info("order history loaded from remote: ${result.data}")
              MiscUtils.setValueData(orderHistory, result.data)
            } else if (result is Result.Failure) {
              Logger2.error("order history loaded from remote failed ${result.throwable}")
              MiscUtils.postError(orderHistory, result.throwable)
            }
          }
        }
      }
    }
  }

  fun resetProgress() {
    // Sets the progress to the pair (0.0, 0) at once, on the calling thread.
    cartManager.progress.value = Pair(0.0, 0)
  }

  fun reorder(orderId: String?, itemId: String?) {
    reorderJob?.cancel() // cancel previous reordering job if started
    reorderJob = viewModelScope.launch(ioDispatcher) {
      cartManager.reorder(orderId, itemId)
    }
  }

  /** The cart, whose item count the order-history screen follows. */
  val orderManager: CartManager
    get() = cartManager

  /** Reloads the history even when it is already loaded. */
  fun refresh() = fetch(true)

  /**
   * Passes the flag straight to fetch.
   */
  fun loadOrderHistory(forceRefresh: Boolean) = fetch(forceRefresh)

  /** Reorders every item of [orderId]. */
  fun reorder(orderId: String?) = reorder(orderId, null)

  /** Marks [orderId] as picked up. */
  fun updateOrderStatus(orderId: String) = updateOrderStatusData(orderId)

  /**
   * Same call as updateOrderStatus.
   */
  fun markPickedUp(orderId: String) = updateOrderStatusData(orderId)

  fun updateOrderStatusData(orderId: String) {
    // Cancelling first means a slower earlier request is stopped rather than left to post its
    // result after a newer one.
    statusJob?.cancel()
    statusJob = viewModelScope.launch(uiDispatcher) {
      Logger2.info("refreshing order status")
      // The status sent is picked_up whichever entry point was called.
      val status = OrderStatusUpdateDomainModel("picked_up")
      withContext(ioDispatcher) {
        val result = orderRepository.updateStatus(orderId, status)
        withContext(uiDispatcher) {
          if (result is Result.Success) {
            Logger2.info("order status successfully updated from remote: ${result.data}")
            MiscUtils.setValueData(orderStatusUpdate, result.data)
          } else if (result is Result.Failure) {
            MiscUtils.postError(orderStatusUpdate, result.throwable)
            Logger2.info("order status update from remote failed ${result.throwable}")
          }
        }
      }
    }
  }

  class Factory(
    private val cartManager: CartManager,
    private val orderRepository: OrderRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Inside with, this is the cart manager, passed as the first argument; the unchecked cast
      // requires modelClass to be SharedOrderHistoryViewModel.
      return with(cartManager) {
        SharedOrderHistoryViewModel(
          this,
          orderRepository,
          ioDispatcher,
          uiDispatcher
        )
      } as T
    }
  }
}
