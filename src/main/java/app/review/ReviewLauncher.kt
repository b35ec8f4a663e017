/*
 * Contract for preparing a review prompt ahead of time, then launching it and reporting whether it
 * was shown.
 */
package app.review

import android.app.Activity

interface ReviewLauncher {
    fun preload()
    fun launch(activity: Activity, onResult: (shown: Boolean) -> Unit)
}
