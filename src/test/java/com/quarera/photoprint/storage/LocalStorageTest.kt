package com.quarera.photoprint.storage

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.cart2.CartItemCropInfoDomainModel
import app.cart2.CartItemDomainModel
import app.image.Result
import com.quarera.photoprint.PhotoPrintApp
import domain.model.OrderLatestDomainModel
import domain.model.UploadImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.result.Failure

@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    private val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()

    private fun item(id: String, time: Long) = CartItemDomainModel(
        itemId = id, imagePath = "/photos/$id.jpg", productId = "4x6", productSizeMin = 4f, productSizeMax = 6f,
        productSizeOuterBorderMinStart = 0.1, productSizeOuterBorderMinEnd = 0.1,
        productSizeOuterBorderMaxStart = 0.2, productSizeOuterBorderMaxEnd = 0.2,
        productName = "4x6 Print", cropInfo = CartItemCropInfoDomainModel(1f, 2f, 300f, 200f),
        price = 0.39, currency = "USD", quantity = 2, additionToCartTimestamp = time,
        imageWidth = 3000, imageHeight = 2000, origin = "gallery"
    )

    /** Closes the database and runs the Application's start again: storage is rebuilt from disk. */
    private fun restartApp() {
        app.database.close()
        app.onCreate()
    }

    private fun <T> LiveData<T>.awaitValue(expected: T): T? {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value == expected) return value
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun cartItemsWithCropInfoAreReadSortedByTimeDeletedAndSurviveRestart() = runBlocking {
        val cart = app.cartRepository
        assertTrue(cart.insertCartItemAndCropInfo(item("late", 300L)) is Result.Success)
        assertTrue(cart.insertCartItemsAndCropInfoItems(listOf(item("early", 100L), item("middle", 200L))) is Result.Success)

        restartApp()

        val items = app.cartRepository.getCartItemAndCropInfoSortedAscByAdditionTime().data!!
        assertEquals(listOf("early", "middle", "late"), items.map { it.itemId })
        assertEquals(item("middle", 200L), items[1])

        assertTrue(app.cartRepository.deleteItemAndCropInfoByCartItemId("middle") is Result.Success)
        assertEquals(listOf("early", "late"),
            app.cartRepository.getCartItemAndCropInfoSortedAscByAdditionTime().data!!.map { it.itemId })
    }

    @Test
    fun deletingFailedUploadImagesKeepsOnlyUploadedOnes() = runBlocking {
        val images = app.uploadImageRepository
        images.insertUploadImage(UploadImage("/a.jpg", "key-a", 10, 20, 0, true))
        images.insertUploadImage(UploadImage("/b.jpg", "", 10, 20, 90, false))

        assertTrue(images.deleteFailedUploadImages() is Result.Success)

        assertEquals(listOf("/a.jpg"), images.getUploadedImages().data!!.map { it.imagePath })
        assertEquals("key-a", images.getUploadedImageByPath("/a.jpg").data?.storageKey)
        assertEquals(null, images.getUploadedImageByPath("/b.jpg").data)
    }

    @Test
    fun latestOrderCountFollowsInsertsAndDeletes() = runBlocking {
        val orders = app.orderLocalDataSource
        orders.insert(OrderLatestDomainModel("o-1"))
        orders.insert(OrderLatestDomainModel("o-2"))
        // The table keeps an id once: inserting it again aborts.
        assertTrue(orders.insert(OrderLatestDomainModel("o-2")) is Failure)
        assertEquals(2, orders.observeCount().awaitValue(2))

        orders.delete(OrderLatestDomainModel("o-1"))
        assertEquals(1, orders.observeCount().awaitValue(1))
    }
}
