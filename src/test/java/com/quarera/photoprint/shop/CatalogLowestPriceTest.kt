/*
 * Checks under Robolectric that the catalog view model pairs each bundled catalog item with the
 * lowest first-tier unit price among the products the test backend serves. catalogItems builds a
 * CatalogViewModel on the unconfined dispatcher, forces a catalog refresh, drains the main looper
 * and reads the data posted to its LiveData. The second test edits the backend seed, restarts the
 * server from a temp file and resets the app's backend URL property before reading the catalog
 * again.
 */
package com.quarera.photoprint.shop

import app.catalog2.CatalogViewModel
import backend.BackendServer
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.network.BackendTestBase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The catalog (bundled catalog.json) with each item's lowest unit price from the served products. */
@RunWith(RobolectricTestRunner::class)
class CatalogLowestPriceTest : BackendTestBase() {

    /**
     * runBlocking lets the suspend refresh run inline. The two non-null assertions fail the test
     * if the view model posted nothing, or posted a result without data.
     */
    private fun catalogItems() = runBlocking {
        val viewModel = CatalogViewModel(app.productsManager, Dispatchers.Unconfined)
        // An empty observer keeps the LiveData active, since a transformed LiveData only updates
        // while something observes it.
        viewModel.products.observeForever { }

        app.productsManager.refreshCatalog(true)
        // Results are posted to the main looper, so it is drained before the value is read.
        ShadowLooper.idleMainLooper()
        viewModel.products.value!!.data!!
    }

    @Test
    fun eachCatalogItemShowsTheLowestPriceOfItsProducts() {
        // Served first-tier prices: 4x6 0.39, 5x7 1.49, 4x4 0.49, 16x20 14.99.
        val items = catalogItems()
        // Items keep the catalog.json order. Classic prints cover the 4x6 and the 5x7, and they
        // take the 4x6's 0.39 over the 5x7's 1.49.
        assertEquals(
            listOf("classic_prints" to 0.39, "square_prints" to 0.49, "posters" to 14.99),
            items.map { it.itemId to it.price }
        )
        assertEquals("USD", items.first().currency)
    }

    @Test
    fun aProductTheBackendNoLongerServesTakesNoPartInTheLowestPrice() {
        // The classic prints still list the 5x7, which the backend no longer serves.
        val json = Moshi.Builder().build().adapter(Any::class.java)
        @Suppress("UNCHECKED_CAST")
        val seed = json.fromJson(File("stubs/server/backend/seed.json").readText()) as MutableMap<String, Any?>
        // Drops the entry whose id is print_5x7 from a list of product maps and keeps every other
        // entry in order.
        fun List<*>.without5x7() = filterNot { (it as Map<*, *>)["id"] == "print_5x7" }
        seed["products"] = (seed["products"] as List<*>).without5x7()
        // Each group keeps its other fields, because adding a pair to a Map replaces only the
        // products entry.
        seed["groups"] = (seed["groups"] as List<*>).map { it as Map<*, *> + ("products" to (it["products"] as List<*>).without5x7()) }
        server.stop()
        server = BackendServer(File.createTempFile("seed", ".json").apply {
            writeText(json.toJson(seed))
        }).start()
        // The restarted server may answer at a different base URL, so the property is set again
        // before the next refresh.
        System.setProperty(PhotoPrintApp.BACKEND_URL_PROPERTY, server.baseUrl)

        // With the 5x7 gone from both products and groups, classic prints are still listed first
        // and still show the 4x6's 0.39.
        assertEquals("classic_prints" to 0.39, catalogItems().first().let { it.itemId to it.price })
    }
}
