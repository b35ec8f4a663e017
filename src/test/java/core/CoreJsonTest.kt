/*
 * Runs backend DTOs through the app's shared PhotoPrintApp.moshi instance. Each sample JSON is
 * decoded, re-encoded and decoded again, the two decoded objects must be equal, and then a field
 * or two is checked for its name mapping or type. The last test pins the adapter's error for a
 * missing required field and the fromJsonClass and toJsonOrNull helpers built around it.
 */
package core

import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.domain.remote.service.coupons.CouponInputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponOutputDto
import com.quarera.photoprint.domain.remote.service.features.FeaturesDto
import com.quarera.photoprint.domain.remote.service.location.LocationsDto
import com.quarera.photoprint.domain.remote.service.logs.LogsDto
import com.quarera.photoprint.domain.remote.service.order.OrderHistoryDto
import com.quarera.photoprint.domain.remote.service.order.OrderOutputDto
import com.quarera.photoprint.domain.remote.service.stores.StoreCoordinatesDto
import com.quarera.photoprint.domain.remote.service.stores.StoresDto
import com.quarera.photoprint.domain.remote.service.surveys.SurveysDto
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import util.fromJsonClass
import util.toJsonOrNull

/** The backend's JSON through the program's Moshi: each family of adapters reads and writes it back. */
class CoreJsonTest {

    /**
     * Comparing decoded objects rather than strings lets key order and whitespace differ, but it
     * relies on the DTOs having value equality. The !! fails the test if the JSON decodes to null.
     */
    private fun <T> roundTrip(clazz: Class<T>, json: String): T {
        val adapter = PhotoPrintApp.moshi.adapter(clazz)
        val decoded = adapter.fromJson(json)!!
        assertEquals(decoded, adapter.fromJson(adapter.toJson(decoded)))
        return decoded
    }

    @Test
    fun storesDecodeAndEncode() {
        val stores = roundTrip(StoresDto::class.java, """{"stores":[{"id":"s1","status":"open","estimatedPickupTime":3600,
            "address":{"countryCode":"US","stateCode":"CA","zipCode":"94016","city":"San Francisco","streetAddress":"1 Main St"},
            "coordinates":{"latitude":37.7,"longitude":-122.4},"capabilities":{"products":["4x6"]},"brand":"b","name":"Main"}]}""")
        // A negative longitude survives the round trip, and the nested capabilities object decodes
        // its products into a list.
        assertEquals(-122.4, stores.stores[0].coordinates.longitude, 0.0)
        assertEquals(listOf("4x6"), stores.stores[0].capabilities.products)
    }

    @Test
    fun orderPutBodyAndHistory() {
        // quantity arrives as a JSON string and extraCopies as null, and the order DTO accepts
        // both.
        val order = roundTrip(OrderOutputDto::class.java, """{"id":"o1","storeId":"s1",
            "user":{"email":"a@b.c","firstName":"A","lastName":"B","phoneNumber":"+15555550100"},
            "items":[{"productId":"4x6","quantity":"2","assets":[{"storageKey":"k1","crop":{"x":0.1,"y":0.2,"w":0.5,"h":0.6}}]}],
            "extraCopies":null,"coupon":"SAVE"}""")
        // Crop values decode as Float, hence the compare with 0.6f.
        assertEquals(0.6f, order.items[0].assets[0].crop.h)
        val history = roundTrip(OrderHistoryDto::class.java, """{"orders":[{"id":"o1","dateCreation":1700000000000,
            "status":"placed","itemCount":2,"price":{"currency":"USD","total":1.5},"previewImages":["u"]}]}""")
        // The JSON key dateCreation lands in creationDate and orders lands in ordersList. The
        // millisecond timestamp needs a Long.
        assertEquals(1700000000000L, history.ordersList[0].creationDate)
    }

    @Test
    fun couponsRequestAndAnswer() {
        // Unlike the order body, this coupon request is sent with a null store id, null user
        // fields and a null storage key, and it still round-trips.
        roundTrip(CouponOutputDto::class.java, """{"id":"o1","storeId":null,"user":{"email":null,"firstName":"A","lastName":null,"phoneNumber":null},
            "items":[{"productId":"4x6","quantity":"1","assets":[{"storageKey":null,"crop":{"x":0,"y":0,"w":1,"h":1}}]}],"extraCopies":1,"coupon":"SAVE"}""")
        val answer = roundTrip(CouponInputDto::class.java, """{"coupon":{"code":"SAVE","description":"10%"},
            "orderPrice":{"currency":"USD","total":10.0,"discountedTotal":9.0}}""")
        // The nested orderPrice object decodes into orderPriceInputDto.
        assertEquals(9.0, answer.orderPriceInputDto.discountedTotal, 0.0)
    }

    @Test
    fun locationsFeaturesSurveysAndLogs() {
        roundTrip(LocationsDto::class.java, """{"locations":[{"name":"SF","coordinates":{"latitude":1.0,"longitude":2.0}}]}""")
        roundTrip(FeaturesDto::class.java, """{"features":[{"id":"screen_recording","variant":{"id":"on"}}]}""")
        roundTrip(SurveysDto::class.java, """{"surveys":[{"id":"1","html":"<p>hi</p>"}]}""")
        // These only need to round-trip. The log entry's value is itself a nested JSON object.
        roundTrip(LogsDto::class.java, """{"logs":[{"event":"app_launch","timestamp":1,"value":{"k":"v"}}]}""")
    }

    @Test
    fun missingRequiredFieldFailsAsMoshiSays() {
        try {
            // Only latitude is present, and Moshi rejects a missing non-null property with
            // JsonDataException.
            PhotoPrintApp.moshi.adapter(StoreCoordinatesDto::class.java).fromJson("""{"latitude":1.0}""")
            fail("a missing longitude must not decode")
        } catch (e: JsonDataException) {
            // The escaped \$ is a literal dollar sign, the JSON path Moshi uses for the root
            // object.
            assertEquals("Required value 'longitude' missing at \$", e.message)
        }
        // The program's helper turns the same failure into null.
        assertNull("""{"latitude":1.0}""".fromJsonClass<StoreCoordinatesDto>())
        // Encoding writes both properties, in declaration order: latitude, then longitude.
        assertEquals("""{"latitude":1.0,"longitude":2.0}""", StoreCoordinatesDto(1.0, 2.0).toJsonOrNull())
    }
}
