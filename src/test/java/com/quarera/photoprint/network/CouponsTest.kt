package com.quarera.photoprint.network

import app.image.Result
import domain.model.CouponError
import domain.model.CouponOrder
import domain.model.CouponOrderItem
import domain.model.CouponOrderItemAssetCrop
import domain.model.CouponOrderItemAssets
import domain.model.CouponOrderUser
import kotlinx.coroutines.runBlocking
import network.ApiError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coupons through the program's repositories, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest : BackendTestBase() {

    /**
     * Casting instead of checking makes a Failure throw, which fails the test at that line. The !!
     * rejects a Success with null data.
     */
    private fun <T> Result<T>.data(): T = (this as Result.Success<T>).data!!
    /**
     * Unwraps the throwable of a Failure as an HTTP error so its code and parsed body can be read.
     */
    private fun Result<*>.httpError() = (this as Result.Failure<*>).throwable as ApiError.HttpError

    /**
     * Builds a one-item order for the given product and quantity. The quantity is sent as text, so
     * 20 becomes "20".
     */
    private fun couponOrder(code: String, productId: String, quantity: Int) = CouponOrder(
        "order-2", "store-1001", CouponOrderUser(),
        listOf(CouponOrderItem(productId, quantity.toString(), listOf(CouponOrderItemAssets("k", CouponOrderItemAssetCrop(0f, 0f, 1f, 1f))))),
        null, code,
    )

    @Test
    fun aValidCouponDiscountsAndARefusedOneCarriesTheServerMessage() = runBlocking {
        val applied = app.couponRepository.applyCoupon(couponOrder("SAVE5", "print_5x7", 20)).data()
        assertEquals(24.8, applied.orderPrice.discountedTotal, 0.001) // 20 x 1.49 - 5

        // Ten 4x6 prints fall short of the $20.00 minimum the server names, so the coupon that
        // worked above is refused.
        val tooSmall = app.couponRepository.applyCoupon(couponOrder("SAVE5", "print_4x6", 10)).httpError()
        assertEquals(400, tooSmall.code)
        // The error body comes back parsed as a CouponError, so the server's own wording reaches
        // the caller.
        assertEquals("Your order must be at least \$20.00 to use this coupon", (tooSmall.body as CouponError).errorMessage)
        assertEquals(404, app.couponRepository.applyCoupon(couponOrder("NOPE", "print_4x6", 1)).httpError().code)
    }
}
