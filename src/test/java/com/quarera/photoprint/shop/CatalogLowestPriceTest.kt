package com.quarera.photoprint.shop

import app.catalog2.CatalogViewModel
import com.quarera.photoprint.network.BackendTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The catalog (bundled catalog.json) with each item's lowest unit price from the served products. */
@RunWith(RobolectricTestRunner::class)
class CatalogLowestPriceTest : BackendTestBase() {

    @Test
    fun eachCatalogItemShowsTheLowestPriceOfItsProducts() = runBlocking {
        val viewModel = CatalogViewModel(app.productsManager, Dispatchers.Unconfined)
        viewModel.products.observeForever { }

        app.productsManager.refreshCatalog(true)
        ShadowLooper.idleMainLooper()

        // Served first-tier prices: 4x6 0.39, 5x7 1.49, 4x4 0.49, 16x20 14.99.
        val items = viewModel.products.value!!.data!!
        assertEquals(
            listOf("classic_prints" to 0.39, "square_prints" to 0.49, "posters" to 14.99),
            items.map { it.itemId to it.price }
        )
        assertEquals("USD", items.first().currency)
    }
}
