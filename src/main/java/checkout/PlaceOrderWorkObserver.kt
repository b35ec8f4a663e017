/*
 * Maps each WorkInfo of one work request onto orderManager.orderIdLiveData. SUCCEEDED becomes
 * Success with an order id, FAILED or CANCELLED a Failure without data, and any other state
 * Progress. Since it sets value directly, onChanged must run on the main thread, as LiveData
 * observers do.
 */
package checkout

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.image.Result
import java.util.UUID

/**
 * Follows the place-order work: while it runs the order is in progress; once it has succeeded the
 * order id it returns is published as placed, once it has failed or was cancelled the order is
 * failed. The observer removes itself when the work has finished.
 */
class PlaceOrderWorkObserver(
    private val workManager: WorkManager,
    private val orderManager: CheckoutManager,
    private val workId: UUID,
) : Observer<WorkInfo?> {

    override fun onChanged(value: WorkInfo?) {
        // A null WorkInfo is ignored and nothing is published.
        val info = value ?: return
        when (info.state) {
            WorkInfo.State.SUCCEEDED -> {
                // The id comes from the work's output data under orderIdOutputData; when that is
                // absent, the manager's own orderId is used.
                val orderId = info.outputData.getString("orderIdOutputData") ?: orderManager.orderId
                orderManager.orderIdLiveData.value = Result.Success(orderId)
            }
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED ->
                orderManager.orderIdLiveData.value = Result.Failure(IllegalStateException("placing the order failed"), null)
            else -> orderManager.orderIdLiveData.value = Result.Progress(null, null)
        }
        if (info.state.isFinished) {
            workManager.getWorkInfoByIdLiveData(workId).removeObserver(this)
        }
    }
}
