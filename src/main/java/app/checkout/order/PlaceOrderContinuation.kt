/*
 * Schedules order placement to run once the cart's image uploads finish. It flushes the upload
 * manager on the IO dispatcher and registers an upload for every cart item under the current order
 * id. If no pending-order source is installed, it installs one that forwards progress to
 * orderResult. On completion, that source builds an OrderModel and enqueues a WorkManager chain:
 * place order, then clean cart, then clean upload info. While a source is already installed, a
 * call only logs.
 */
package app.checkout.order

import androidx.work.workDataOf
import checkout.CheckoutManager
import checkout.PlaceOrderWorkObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.order.CleanCartWorker
import com.quarera.photoprint.order.CleanUploadInfoImagesWorker
import com.quarera.photoprint.order.OrderModel
import com.quarera.photoprint.order.PlaceOrderWorker
import kotlinx.coroutines.withContext
import logging.Logger2
import app.order.PendingOrder
import app.order.value
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import util.toJsonOrNull

internal class PlaceOrderContinuation(
    private val viewModel: OrderViewModel,
    private val firstName: String,
    private val lastName: String,
    private val phoneNumber: String,
    private val email: String,
    private val storeId: String,
    private val itemCount: Int,
    private val note: String?,
) {
    suspend operator fun invoke() {
        // Flushing on the IO dispatcher keeps the upload manager's work off the caller's thread
        // before new uploads are registered.
        withContext(viewModel.ioDispatcher) {
            viewModel.imageUploadManager.flush()
        }

        // Each cart item's image path becomes the upload key, so completion can later be matched
        // back to cart items. A null cart state registers nothing.
        viewModel.cartManager.cartItemsState.value?.data?.forEach {
            viewModel.imageUploadManager.registerUpload(
                cartItemSelectedKey = it.imagePath,
                orderId = viewModel.orderManager.orderId,
            )
        }

        // Observe the upload progress and place the order once the uploads are completed.
        if (viewModel.orderIdStatusSource == null) {
            val pendingOrder = PendingOrder(
                { progress ->
                    Logger2.debug("placeOrderAfterUploadCompleted: upload progression: $progress")

                    // Progress updates are mirrored into orderResult so observers of the view
                    // model see upload progress.
                    viewModel.orderResult.value = progress.value
                },
                {
                    Logger2.debug("placeOrderAfterUploadCompleted: upload completed")

                    val cartItemPathKeys = viewModel.cartManager.cartItemsState.value?.data?.map { it.imagePath } ?: listOf()
                    // Failed images are cart paths whose upload info is not uploaded. For example,
                    // if the cart holds a and b, and the infos show a uploaded, b not, and c not,
                    // the result is [b]. c is ignored because it is not in the cart.
                    val failedImages = viewModel.imageUploadManager.uploadInfos.value
                        ?.filter { !it.isUploaded && cartItemPathKeys.contains(it.imagePath) }
                        ?.map { it.imagePath } ?: listOf()

                    Logger2.debug("failed images: $failedImages")

                    val orderManager = viewModel.orderManager
                    // The trimmed note is sent as the coupon, and itemCount is sent as
                    // extraCopies.
                    val orderModel = OrderModel(
                        orderId = orderManager.orderId,
                        storeId = storeId,
                        firstName = firstName,
                        lastName = lastName,
                        phoneNumber = phoneNumber,
                        email = email,
                        failedUploadImagesPathList = failedImages,
                        extraCopies = itemCount,
                        coupon = note.orEmpty().trim(),
                    )

                    // toJsonOrNull may yield null, and that null is what goes into the orderData
                    // input.
                    val orderData = orderModel.toJsonOrNull()
                    val inputData = workDataOf("orderData" to orderData)

                    // Placing the order waits for the order manager's network constraints and
                    // retries with linear backoff starting at 10000 millisUnit.
                    val placeOrderRequest =
                        OneTimeWorkRequest.Builder(PlaceOrderWorker::class.java)
                            .setInputData(inputData)
                            .setConstraints(orderManager.networkConstraints)
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, CheckoutManager.millisUnit)
                            .build()

                    // The cart cleanup gets the same order data but no network constraints, and
                    // its linear backoff is 2000.
                    val cleanCartRequest = OneTimeWorkRequest.Builder(CleanCartWorker::class.java)
                        .setInputData(inputData)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 2000L, CheckoutManager.millisUnit)
                        .build()

                    val cleanUploadInfoImagesRequest =
                        OneTimeWorkRequest.Builder(CleanUploadInfoImagesWorker::class.java).build()

                    try {
                        val workManager = WorkManager.getInstance(orderManager.context)

                        // The observer is attached before enqueueing, so it is registered before
                        // the work can run.
                        workManager.getWorkInfoByIdLiveData(placeOrderRequest.id)
                            .observeForever(PlaceOrderWorkObserver(workManager, orderManager, placeOrderRequest.id))

                        // Work is unique per order id with KEEP, so a chain already queued for
                        // that id stays and this one is dropped. Each step runs only after the
                        // previous one succeeds.
                        workManager.beginUniqueWork(
                            "order_${orderManager.orderId}",
                            ExistingWorkPolicy.KEEP,
                            listOf(placeOrderRequest),
                        )
                            .then(listOf(cleanCartRequest))
                            .then(listOf(cleanUploadInfoImagesRequest))
                            .enqueue()
                    } catch (ex: Throwable) {
                        // Scheduling the work may fail; report it instead of crashing.
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Logger2.error(ex)
                    }
                },
            )

            // Storing the source marks the order as pending, which makes later calls take the
            // waiting branch.
            viewModel.orderIdStatusSource = pendingOrder

            // Observing forever lets the source's callbacks run without a lifecycle owner.
            viewModel.orderIdStatusLiveData.observeForever(requireNotNull(viewModel.orderIdStatusSource))
        } else {
            Logger2.debug("placeOrderAfterUploadCompleted: waiting for upload completion")
        }
    }
}
