/*
 * Runs order placement as a WorkManager background job. doWork parses the order from the
 * "orderData" input and loads the cart items. It builds the remote order through
 * PrepareOrderUseCase, sends a basket event, and submits the order with putOrder. After a
 * successful submission it sends order, purchase, quantity and price events and stores the latest
 * order id. Errors go through placeFailure, which tags them and chooses between failure and retry,
 * and from the third run on the worker gives up at once.
 */
package com.quarera.photoprint.order

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.cart3.CartManager
import app.cart4.CartRepository
import app.cart2.CartItemDomainModel
import app.cart.PrepareOrderUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.domain.usecase.PrepareOrderException
import com.quarera.photoprint.tracking.CartItem
import com.quarera.photoprint.tracking.CartItemContent
import com.quarera.photoprint.tracking.CartItemOriginValue
import com.quarera.photoprint.tracking.Crop
import com.quarera.photoprint.tracking.PhotoSize
import domain.model.Order
import domain.model.OrderLatestDomainModel
import util.fromJsonClass
import logging.Logger2
import network.ApiError
import app.orders.OrderRepository
import outcome.Outcome
import tracking.TrackingService
import uploadimage.UploadImageRepository

class PlaceOrderWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Each dependency is taken from the application context cast to PhotoPrintApp when the worker
     * is constructed, so a context of another type throws before doWork runs.
     */
    private val cartItemsService: UploadImageRepository =
        (applicationContext as PhotoPrintApp).uploadImageRepository()
    private val orderRepository: OrderRepository =
        (applicationContext as PhotoPrintApp).orderRepository()
    private val cartRepository: CartRepository =
        (applicationContext as PhotoPrintApp).cartRepository
    private val orderService: TrackingService = (applicationContext as PhotoPrintApp).trackingService()
    private val sessionStore: CartManager = (applicationContext as PhotoPrintApp).cartManager()

    override suspend fun doWork(): Result {

        Logger2.logger.debug("placing order worker started")

        // runAttemptCount is 0 on the first run and rises by one after each retry. Runs 0 and 1 do
        // the full work, and a third run only tags the order and returns failure, which ends the
        // retries.
        if (runAttemptCount >= 2) {
            Logger2.logger.error("max attempts reached for placing order")

            // Errors while parsing or tagging here are only reported, and both paths return
            // failure, so the work is not rescheduled once the limit is reached.
            try {
                val orderData =
                    inputData.getString("orderData")?.let {
                        fromJsonClass(it, OrderModel::class.java)
                    }
                        ?: throw IllegalArgumentException("Required value was null.")

                val orderId = orderData.orderId
                orderService.sendTagEvent(
                    orderId = orderId,
                    message = "max attempts reached for placing order"
                )

                return Result.failure()
            } catch (throwable: Throwable) {
                reportError(throwable)
            }
            return Result.failure()
        }

        val order: OrderModel
        try {
            // A missing or unparsable input goes to placeFailure, which retries it like any error
            // other than missing uploaded images.
            order = inputData.getString("orderData")?.let {
                fromJsonClass(it, OrderModel::class.java)
            }
                ?: throw IllegalArgumentException("order data wasn't converted to order model")
        } catch (throwable: Throwable) {
            return placeFailure(throwable)
        }

        val itemsFromCart: List<CartItemDomainModel>
        val orderCreatedRemote: Order
        try {
            // Null cart data becomes an exception so it takes the placeFailure path instead of
            // building an order from nothing.
            itemsFromCart = cartRepository.getCartItemAndCropInfoSortedAscByAdditionTime().data
                ?: throw IllegalArgumentException("retrieving cart items failed")

            // If this throws PrepareOrderException.NoImagesHaveBeenUploaded, placeFailure returns
            // failure instead of retry.
            orderCreatedRemote = createOrder(
                orderId = order.orderId,
                storeId = order.storeId,
                user = order.firstName,
                extraCopies = order.lastName,
                currency = order.phoneNumber,
                email = order.email,
                orderImages = order.failedUploadImagesPathList,
                CartItems = itemsFromCart,
                quantity = order.extraCopies,
                couponCode = order.coupon
            )
        } catch (throwable: Throwable) {
            return placeFailure(throwable)
        }

        val cartItems: List<CartItem>
        try {
            // Each cart item becomes a tracking CartItem with its origin, product id, quantity,
            // image size and crop rectangle. The same list is reused for the purchase event after
            // submission.
            cartItems = itemsFromCart.map {
                CartItem(
                    CartItemContent(
                        CartItemOriginValue(it.origin),
                        it.productId
                    ),
                    it.quantity,
                    PhotoSize(it.imageWidth, it.imageHeight),
                    Crop(
                        it.cropInfo.x,
                        it.cropInfo.y,
                        it.cropInfo.w,
                        it.cropInfo.h
                    )
                )
            }
            orderService.sendBasketEvent(order.orderId, cartItems)
        } catch (e: Throwable) {
            return placeFailure(e)
        }

        try {
            // Only Success falls through to the tracking steps below, and any other result type is
            // retried.
            val placeOrderResult = orderRepository.putOrder(orderCreatedRemote.id, orderCreatedRemote)
            when (placeOrderResult) {
                is app.image.Result.Success -> Unit
                is app.image.Result.Failure -> {
                    val error = placeOrderResult.throwable
                    // a 400 response means the order has already been placed
                    if (error is ApiError.HttpError && error.code == 400) {
                        Logger2.logger.error("placing order worker failed: already placed $error")
                        return Result.success()
                    }
                    Logger2.logger.error("placing order worker failed: $error")
                    orderService.sendTagEvent(order.orderId, "placing order worker failed: $error")
                    FirebaseCrashlytics.getInstance().recordException(error)
                    // Other submission errors are tagged, recorded and retried, so putOrder can
                    // run again for the same order id. The 400 check above is what turns such a
                    // repeat into success.
                    return Result.retry()
                }
                else -> return Result.retry()
            }

            // A null coupon is sent as an empty string, and surrounding whitespace is removed.
            orderService.sendOrderEvent(order.orderId, (order.coupon ?: "").trim())
            orderService.sendPurchaseEvent(order.orderId, cartItems)

            // Distinct cart item ids are compared with the number of items in the remote order.
            // For cart ids A, A, B and an order with 3 items, this sends 2 and 3.
            val uniqItems = itemsFromCart.map { it.itemId }.toSet().size
            val qties = orderCreatedRemote.items.size
            orderService.sendQuantityEvent(order.orderId, uniqItems, qties)

            (applicationContext as PhotoPrintApp).eventTracker().trackEvent("l9ees3")
            // The order id is returned under orderIdOutputData so observers of this work can read
            // it from the output.
            val output = workDataOf("orderIdOutputData" to order.orderId)
            Logger2.logger.debug("placing order worker success")
            // The price event is sent only when the total state holds a value. Its first part is
            // the amount, converted to a double, and its second part supplies the locale.
            sessionStore.totalState.value?.let {
                orderService.sendPriceEvent(it.second.locale, it.first.toDouble())
            }
            // The order is already submitted here, so a failure to store the latest order is only
            // reported and the work still succeeds.
            try {
                orderRepository.insertLatestOrder(
                    OrderLatestDomainModel(
                        orderId = order.orderId
                    )
                )
            } catch (throwable: Throwable) {
                reportError(throwable)
            }
            return Result.success(output)
        } catch (throwable: Throwable) {
            // Exceptions from the tracking calls after a successful submission also land here and
            // lead to a retry.
            return placeFailure(throwable)
        }
    }

    /**
     * Builds a PrepareOrderUseCase per call with the order id and upload image repository, then
     * passes the other values positionally to execute. Its exceptions propagate to doWork.
     */
    private suspend fun createOrder(
        orderId: String,
        storeId: String,
        user: String,
        extraCopies: String,
        currency: String,
        email: String,
        orderImages: List<String>,
        CartItems: List<CartItemDomainModel>,
        quantity: Int,
        couponCode: String?
    ): Order {
        return PrepareOrderUseCase(
            orderId = orderId,
            cartItemsService,
        ).execute(
            storeId,
            user,
            extraCopies,
            currency,
            email,
            orderImages,
            CartItems,
            quantity,
            couponCode,
        )
    }

    /**
     * Logs the exception and records it in Crashlytics without rethrowing, for errors that must
     * not change the work result.
     */
    private fun reportError(e: Throwable) {
        Logger2.logger.exception(e, "safeExecute")
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Reports the error against the order and maps it to a work result. It rereads the input
     * itself because it can be called before the order was parsed.
     */
    private suspend fun placeFailure(throwable: Throwable): Result {
        try {
            val order = inputData.getString("orderData")?.let {
                fromJsonClass(it, OrderModel::class.java)
            }
                ?: throw IllegalArgumentException("order data wasn't converted to order model")
            orderService.sendTagEvent(order.orderId, "placing order worker failed: $throwable")
        } catch (e: Throwable) {
            // When the input cannot be parsed, the failure message is only logged and added to the
            // Crashlytics log.
            Logger2.logger.error("placing order worker failed:$e")
            FirebaseCrashlytics.getInstance().log("placing order worker failed: $throwable")
        }

        // Only missing uploaded images are treated as permanent. Every other error is retried
        // until the attempt limit in doWork stops it.
        return when (throwable) {
            is PrepareOrderException.NoImagesHaveBeenUploaded -> {
                Logger2.logger.error("placing order worker failed: no image have been uploaded")
                Result.failure()
            }

            else -> {
                Logger2.logger.error("placing order worker failed:$throwable")
                FirebaseCrashlytics.getInstance().recordException(throwable)
                Logger2.logger.error("placing order worker retry")
                Result.retry()
            }
        }
    }
}
