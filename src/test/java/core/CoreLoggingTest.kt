/*
 * Plants a recording Timber tree and checks that the app's logging entry points each reach it,
 * with the expected Android log priority and the message unchanged. The tree is uprooted after
 * each test, because Timber's planted trees are global and would otherwise keep collecting in
 * later tests.
 */
package core

import android.util.Log
import app.logging.Features
import logging.Logger
import logging.Logger2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

/** What the app logs through its facade reaches the Timber trees that are planted. */
class CoreLoggingTest {
    /**
     * Collects priority and message pairs in arrival order. Tag and throwable are ignored.
     */
    private val lines = mutableListOf<Pair<Int, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += priority to message
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun facadeReachesTimber() {
        Timber.plant(tree)
        Logger2.info("info")
        Logger.error("error")
        Logger2.logger.debug("debug")
        Features.logDebug("features")
        // The order of the list matches the order of the calls, so each entry point logs
        // synchronously.
        assertEquals(
            listOf(Log.INFO to "info", Log.ERROR to "error", Log.DEBUG to "debug", Log.DEBUG to "features"),
            lines
        )
    }
}
