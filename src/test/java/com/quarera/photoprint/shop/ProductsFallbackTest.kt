/*
 * Drives ProductsManager.refreshProducts through three backend states in one test. After each
 * refresh it reads the 4x6's first-tier price to tell which source answered: the live server, the
 * cached last response or the bundled file. The steps must run in this order, because the cache
 * step relies on the first refresh having stored the server's answer.
 */
package com.quarera.photoprint.shop

import com.quarera.photoprint.network.BackendTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The products fallback order: GET products, then the cached copy, then the bundled file. */
@RunWith(RobolectricTestRunner::class)
class ProductsFallbackTest : BackendTestBase() {

    /**
     * Drains the main looper first, since refreshed products are posted there. first throws if
     * print_4x6 is absent from the list.
     */
    private fun unitPriceOf4x6(): Double {
        ShadowLooper.idleMainLooper()
        val products = app.productsManager.products.value!!
        return products.products.first { it.id == "print_4x6" }.price.tiers.first().unitPrice
    }

    @Test
    fun productsComeFromTheServerThenTheCacheThenTheBundledFile() = runBlocking {
        // Served: the backend's 0.39.
        app.productsManager.refreshProducts(true)
        // A forced refresh against the running server gives the served price.
        assertEquals(0.39, unitPriceOf4x6(), 0.0)

        // Server down: the copy cached from the last response.
        server.stop()
        app.productsManager.refreshProducts(true)
        assertEquals(0.39, unitPriceOf4x6(), 0.0)

        // Server down and nothing cached: the bundled assets/raw/products.json (0.42).
        app.keyValueStorage.remove("products_key")
        // With products_key removed from key-value storage no cached copy is left, so this refresh
        // can only fall back to the bundled file.
        app.productsManager.refreshProducts(true)
        assertEquals(0.42, unitPriceOf4x6(), 0.0)
    }
}
