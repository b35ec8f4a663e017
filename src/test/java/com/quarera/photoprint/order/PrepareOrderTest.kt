/*
 * Builds orders with PrepareOrderUseCase from a two-item cart and the app's upload repository. An
 * item makes it into the order only when its image path has a stored upload, whose storage key
 * then goes on the item's asset. Contact details, store and the trimmed coupon are copied into the
 * order. A cart with no uploaded image makes execute throw instead of returning an empty order.
 */
package com.quarera.photoprint.order

import androidx.test.core.app.ApplicationProvider
import app.cart.PrepareOrderUseCase
import app.cart2.CartItemCropInfoDomainModel
import app.cart2.CartItemDomainModel
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.domain.usecase.PrepareOrderException
import domain.model.UploadImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order is built only from the cart items whose image was uploaded. */
@RunWith(RobolectricTestRunner::class)
class PrepareOrderTest {
    /**
     * Fetched directly rather than through BackendTestBase, since these tests start no backend and
     * rely only on local upload records.
     */
    private val app: PhotoPrintApp = ApplicationProvider.getApplicationContext()

    /**
     * Every item is a 4x6 print with the same crop and sizes; only the id and image path differ,
     * and the 2 comes out as the order item's quantity.
     */
    private fun item(id: String, path: String) = CartItemDomainModel(
        id, path, "print_4x6", 4f, 6f, 0.0, 0.0, 0.0, 0.0, "4x6 print",
        CartItemCropInfoDomainModel(0.1f, 0.2f, 0.5f, 0.6f), 0.3, "USD", 2, 1L, 1200, 1800, origin = "gallery",
    )

    private val cart = listOf(item("a", "/photos/a.jpg"), item("b", "/photos/b.jpg"))

    @Test
    fun failedUploadsAreLeftOutAndTheOthersCarryTheirStorageKey() = runBlocking {
        // Only a.jpg gets an upload record, with storage key key-a.
        app.uploadImageRepository.insertUploadImage(UploadImage("/photos/a.jpg", "key-a", 1200, 1800, 0, true))

        // b.jpg is passed as a failed upload and has no record, so only item a remains. The coupon
        // " SAVE5 " is trimmed to SAVE5.
        val order = PrepareOrderUseCase("order-1", app.uploadImageRepository).execute(
            "store-1001", "Ann", "Lee", "+1 217-555-0100", "ann@example.com", listOf("/photos/b.jpg"), cart, 1, " SAVE5 ",
        )

        assertEquals(1, order.items.size)
        assertEquals("key-a", order.items[0].assets[0].storageKey)
        // The item's count of 2 reaches the order as text.
        assertEquals("2", order.items[0].quantity)
        assertEquals("ann@example.com", order.user.email)
        assertEquals("store-1001", order.storeId)
        assertEquals("SAVE5", order.coupon)
    }

    @Test
    fun withoutAnyUploadedImageNoOrderIsBuilt() {
        // assertThrows takes a plain lambda, so runBlocking inside it lets the suspending execute
        // run and its exception reach the assertion.
        assertThrows(PrepareOrderException.NoImagesHaveBeenUploaded::class.java) {
            runBlocking {
                // No upload is recorded in this test and the failed list is empty, so neither cart
                // item has a storage key.
                PrepareOrderUseCase("order-2", app.uploadImageRepository)
                    .execute("store-1001", "Ann", "Lee", "+1", "a@b.c", emptyList(), cart, 0, null)
            }
        }
    }
}
