package com.quarera.photoprint.order

import app.image.Result
import com.quarera.photoprint.network.BackendTestBase
import domain.model.CouponError
import domain.model.CouponOrder
import domain.model.CouponOrderItem
import domain.model.CouponOrderItemAssetCrop
import domain.model.CouponOrderItemAssets
import domain.model.CouponOrderUser
import kotlinx.coroutines.runBlocking
import network.ApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coupons through the program's coupon repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CouponTest : BackendTestBase() {

    /**
     * Ten 4x6 prints with a full-frame crop from 0 to 1 on both axes at store-1001; only the
     * coupon code changes between tests.
     */
    private fun order(code: String) = CouponOrder(
        "order-1", "store-1001", CouponOrderUser(),
        listOf(CouponOrderItem("print_4x6", "10", listOf(CouponOrderItemAssets("", CouponOrderItemAssetCrop(0f, 0f, 1f, 1f))))),
        0, code,
    )

    @Test
    fun aValidCouponGivesTheDiscountedTotal() = runBlocking {
        val result = app.couponRepository.applyCoupon(order("WELCOME10"))
        val price = (result as Result.Success).data!!.orderPrice
        // WELCOME10 takes 10% off: a total of 10.00 must come back as 9.00, within a cent.
        assertEquals(price.total * 0.9, price.discountedTotal, 0.01)
    }

    @Test
    fun anUnknownCouponIsRefusedWithTheServersMessage() = runBlocking {
        val result = app.couponRepository.applyCoupon(order("NOPE"))
        // An unknown code is an HTTP error, not a network one, and its body is parsed as a
        // CouponError.
        val error = (result as Result.Failure).throwable as ApiError.HttpError
        assertEquals(404, error.code)
        assertEquals("Unknown coupon code", (error.body as CouponError).errorMessage)
    }

    @Test
    fun noServerIsANetworkError() = runBlocking {
        // Stopping the server before the call means no response arrives at all, so the failure is
        // the network case rather than an HTTP code.
        server.stop()
        val result = app.couponRepository.applyCoupon(order("WELCOME10"))
        assertTrue((result as Result.Failure).throwable is ApiError.Network)
    }
}
