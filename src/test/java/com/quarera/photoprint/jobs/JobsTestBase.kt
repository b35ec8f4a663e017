/*
 * Gives the job tests a polling wait: it drains the main looper, checks the condition, and then
 * sleeps 50 ms before the next try, so work on other threads can post back to the main thread
 * before the next check.
 */
package com.quarera.photoprint.jobs

import android.os.Looper
import com.quarera.photoprint.network.BackendTestBase
import org.robolectric.Shadows.shadowOf

/** The backend stand-in, plus a wait that lets the app's coroutines and main-thread work finish. */
abstract class JobsTestBase : BackendTestBase() {

    /** Runs the main looper until [done] holds, giving background work real time (at most [seconds]). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $seconds s" }
            Thread.sleep(50)
        }
    }
}
