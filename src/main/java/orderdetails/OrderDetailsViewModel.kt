/*
 * Loads one order's details from the repository off the UI thread and publishes them through a
 * LiveData of Result states. fetch starts on the UI dispatcher, checks the current state, calls
 * post() on the LiveData, runs the repository call on the IO dispatcher, then returns to the UI
 * dispatcher to post success or error. The dispatchers are constructor parameters; the nested
 * factories supply Main and IO by default.
 */
package orderdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.image.Result
import app.util.isPageState
import app.util.post
import app.util.MiscUtils.postError
import app.util.postSuccess
import domain.model.OrderDetailsDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.orders.OrderRepository

internal class OrderDetailsViewModel(
  private val orderRepository: OrderRepository,
  private val uiDispatcher: CoroutineDispatcher,
  private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
  val orderDetailsLiveData = MutableLiveData<Result<OrderDetailsDomainModel>>()

  /**
   * Without refresh, nothing happens while the LiveData is already in a page state. Each call
   * launches its own coroutine, so two quick refresh calls make two repository requests.
   */
  fun fetch(refresh: Boolean, orderId: String) {
    viewModelScope.launch(uiDispatcher) {
      // Already loaded data is kept unless a refresh is requested
      if (refresh || !orderDetailsLiveData.isPageState) {
        orderDetailsLiveData.post()
        Logger2.d("refreshing order details")
        // Results are handed back to the UI dispatcher before the LiveData is touched.
        withContext(ioDispatcher) {
          val result = orderRepository.getOrderDetails(orderId)
          withContext(uiDispatcher) {
            // A Progress result posts nothing, leaving the LiveData as post() left it.
            when (result) {
              is Result.Success -> {
                Logger2.d("order details loaded from remote: ${result.data}")

                orderDetailsLiveData.postSuccess(result.data)
              }
              is Result.Failure -> {
                Logger2.w("order details loaded from remote failed ${result.throwable}")
                orderDetailsLiveData.postError(result.throwable)
              }
              is Result.Progress -> Unit
            }
          }
        }
      }
    }
  }

  /** The order is shown: loads its details unless they are already loaded or loading. */
  fun onOrderViewed(orderId: String) = fetch(false, orderId)

  /** The factory with the default dispatchers. */
  class Factory(repository: OrderRepository) :
    ViewModelProvider.Factory by OrderDetailsViewModelFactory(repository)

  /**
   * create ignores modelClass and always builds an OrderDetailsViewModel, so the unchecked cast
   * holds only when that class is requested.
   */
  class OrderDetailsViewModelFactory(
    private val orderRepository: OrderRepository,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return OrderDetailsViewModel(orderRepository, uiDispatcher, ioDispatcher) as T
    }
  }
}
