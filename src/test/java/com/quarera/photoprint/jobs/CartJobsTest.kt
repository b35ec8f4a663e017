/*
 * Exercises the app's cart manager. Products are loaded from local data first, because product ids
 * and the default product come from them. Each cart call runs on Dispatchers.IO, and the test
 * polls until it finishes before reading the cart state. The first test walks a quantity up and
 * down to the remove confirmation and then removes the item. The second preselects photos of two
 * shapes and checks the reorder suggestion that follows.
 */
package com.quarera.photoprint.jobs

import app.image.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart adds a photo, changes its quantity, keeps the last unit for confirmation, and removes it. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest : JobsTestBase() {

    /** Runs [block] off the main thread (the cart posts to the main thread) and waits for it. */
    private fun cartWork(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        waitFor { job.isCompleted }
    }

    @Test
    fun quantityChangesAndRemovalFollowTheCartRules() {
        val products = app.productsManager
        cartWork { products.loadLocalProducts() }
        waitFor { products.products.value != null }
        val productId = products.getDefaultProductId()!!
        val cart = app.cartManager
        // An empty forever observer keeps itemCount active, so that a value derived from other
        // LiveData can be read below.
        cart.itemCount.observeForever { }

        cartWork { cart.addItemToCart(productId, 1, "/photos/a.jpg", 1200, 1800, 1L, "gallery", null, false) }
        val item = cart.cartItems.single()
        cartWork { cart.increaseQuantity(item.itemId, "cart", "order") }
        assertEquals(2, cart.itemCount.value)

        // Two decreases starting from 2: the first brings the quantity to 1, and the second leaves
        // it at 1 and sets inRemoveValidation instead of reaching 0.
        cartWork { cart.decreaseQuantity(item.itemId, "cart", "order") }
        cartWork { cart.decreaseQuantity(item.itemId, "cart", "order") }
        // The last unit stays, flagged for the remove confirmation.
        assertEquals(1, cart.cartItems.single().quantity)
        assertTrue(cart.cartItems.single().inRemoveValidation)

        cartWork { cart.removeItem(item.itemId, item.imagePath, "order") }
        assertTrue(cart.cartItems.isEmpty())
        assertTrue((cart.cartItemsState.value as Result.Success).data!!.isEmpty())
    }

    /** Square photos added as 4x6 prints lead to the suggestion to convert them to 4x4. */
    @Test
    fun squarePhotosAddedAsPrintsOfferTheRelatedSquareProduct() {
        cartWork { app.productsManager.loadLocalProducts() }
        val cart = app.cartManager
        cartWork {
            cart.preselectItem("/photos/square.jpg", 1000, 1000, "userLibrary")
            cart.preselectItem("/photos/wide.jpg", 1800, 1200, "userLibrary")
            // Of the two preselected photos only the 1000x1000 one is square, which is why the
            // offered conversion counts a quantity of 1.
            cart.addItemsToCart("print_4x6", cart.preselectedItems, true)
        }

        val (offered, info) = cart.reorderState.value!!
        assertTrue(offered)
        assertEquals(1, info!!.quantity)
        assertEquals("4x6", info.originProductShortName)
        assertEquals("4x4", info.newProductShortName)
    }
}
