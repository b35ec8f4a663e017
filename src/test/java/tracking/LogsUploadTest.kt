/*
 * Runs the tracking path: a screen event sent through the app's tracker must reach the test
 * server's logs after one direct, successful run of TrackerWorker.
 */
package tracking

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.quarera.photoprint.network.BackendTestBase
import com.quarera.photoprint.tracking.TrackerWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogsUploadTest : BackendTestBase() {
    @Test
    fun aTrackedScreenIsStoredThenPostedByTheLogsWorker() = runBlocking {
        app.tracker.sendIdEvent("Welcome")
        val result = TestListenableWorkerBuilder<TrackerWorker>(app).build().doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        // The cast of value to a map runs only for entries whose event already matched, because &&
        // short-circuits.
        assertTrue(server.logs.any { it["event"] == "ui_generic_screenEnter" && (it["value"] as Map<*, *>)["screen"] == "Welcome" })
    }
}
