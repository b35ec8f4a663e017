/*
 * Runs install attribution against the test backend and checks both how referrer strings are
 * classified and that one install is reported only once. The helper clears the stored
 * install_tracker key before each run, and the second test shows that a run made while the key is
 * present sends nothing.
 */
package app.attribution

import com.quarera.photoprint.network.BackendTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttributionTest : BackendTestBase() {
    private fun attribute(referrer: String): Map<String, Any?> = runBlocking {
        // Removing the key lets each call attribute afresh; without it, every call after the first
        // would leave the size check failing.
        app.keyValueStorage.remove("install_tracker")
        val before = server.attributions.size
        AttributeInstallCoroutine(app.installRefererReporter, referrer).run()
        // Each call must add exactly one record, and the helper returns the fields of that last
        // record.
        assertEquals(before + 1, server.attributions.size)
        server.attributions.last()
    }

    @Test
    fun theReferrerIsClassifiedAsTheCodeGivesIt() {
        // Each referrer drives one classification path: an organic store install, the app's own
        // campaign, the s and g network letters of the ad click, an organic search keyword, and a
        // bare click id.
        assertEquals("Organic", attribute("utm_source=google-play&utm_medium=organic")["networkName"])
        assertEquals("PhotoPrint::spring", attribute("utm_source=PhotoPrint&utm_campaign=spring")["trackerName"])
        assertEquals("YouTube (12)", attribute("gclid=x&network=s&campaignid=12")["campaignName"])
        assertEquals("Search (7)", attribute("gclid=x&network=g&campaignid=7&keyword=prints")["campaignName"])
        assertEquals("Google Organic Search::prints", attribute("utm_source=google&utm_medium=organic&utm_term=prints")["trackerName"])
        val impact = attribute("clickid=abc")
        // Comparing a pair checks the network and campaign fields in one assertion.
        assertEquals("Impact" to "abc", impact["networkName"] to impact["campaignName"])
    }

    @Test
    fun anInstallIsAttributedOnce() = runBlocking {
        app.keyValueStorage.remove("install_tracker")
        AttributeInstallCoroutine(app.installRefererReporter, "clickid=abc").run()
        AttributeInstallCoroutine(app.installRefererReporter, "clickid=def").run()
        // The second referrer is different, yet no second record is sent, because the key stored
        // by the first run blocks it.
        assertEquals(1, server.attributions.size)
    }
}
