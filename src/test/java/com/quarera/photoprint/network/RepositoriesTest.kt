package com.quarera.photoprint.network

import app.image.Result
import com.quarera.photoprint.domain.model.AttributionDomainModel
import domain.model.FcmToken
import kotlinx.coroutines.runBlocking
import network.ApiError
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each call family through the program's repositories and remote services, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest : BackendTestBase() {

    private fun <T> Result<T>.data(): T = (this as Result.Success<T>).data!!

    @Test
    fun productsComeWithTiersAndTheDefaultOfTheDefaultGroup() = runBlocking {
        val products = app.productsRepository.refreshProducts().data()
        assertEquals(4, products.products.size)
        assertEquals(listOf("print_4x6"), products.products.filter { it.isDefault }.map { it.id })
        assertEquals(0.29, products.products.first { it.id == "print_4x6" }.price.tiers[1].unitPrice, 0.0)
        assertEquals(listOf("prints", "posters"), products.groups.map { it.id })
    }

    @Test
    fun storesNearAPointSupportTheProductsAndComeNearestFirst() = runBlocking {
        val nearSpringfield = app.storesRepository.getStores("39.80", "-89.65", listOf("print_5x7")).data()
        assertEquals(listOf("store-1001", "store-2001"), nearSpringfield.stores.map { it.id })
        val nearDecatur = app.storesRepository.getStores("39.84", "-88.95", listOf("print_5x7")).data()
        assertEquals(listOf("store-2001", "store-1001"), nearDecatur.stores.map { it.id })

        assertEquals("unavailable", app.storesRepository.getStore("store-1002", listOf("print_5x7")).data().status)
        val unknown = app.storesRepository.getStore("nope", emptyList()) as Result.Failure
        assertEquals(404, (unknown.throwable as ApiError.HttpError).code)
    }

    @Test
    fun locationSearchFindsPlacesByNameOrZip() = runBlocking {
        assertEquals(2, app.locationRepository.getLocations("spring").data().locations.size)
        assertEquals("Decatur, IL 62521", app.locationRepository.getLocations("625").data().locations.single().name)
    }

    @Test
    fun tokenAndAttributionAreKeptAndARefusedTokenIsAValidationError() = runBlocking {
        assertTrue(app.tokenService.postToken(FcmToken("fcm", "token-1")) is ApiResult.Success)
        assertEquals("fcm", server.tokens.getValue("token-1")["type"])

        val refused = app.tokenService.postToken(FcmToken("fcm", " ")) as ApiResult.ValidationError
        assertEquals("token is required", refused.data)

        val sent = app.attributionRemoteService.postAttribution(
            AttributionDomainModel(market = "Google", networkName = "Organic", trackerName = "Organic")
        )
        assertTrue(sent is ApiResult.Success)
        assertEquals("Organic", server.attributions.single()["networkName"])
    }

    @Test
    fun withoutAServerARepositoryFailsWithANetworkError() = runBlocking {
        server.stop()
        val failure = app.storesRepository.getStores("39.8", "-89.6", emptyList()) as Result.Failure
        assertEquals(ApiError.Network, failure.throwable)
    }
}
