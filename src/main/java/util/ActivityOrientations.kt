/*
 * Only ORIENTATION_LANDSCAPE maps to LANDSCAPE; portrait, square and undefined configurations all
 * map to PORTRAIT. The activity's current resources are read, so the result follows the
 * configuration at the time of the call.
 */
package util

import android.app.Activity
import android.content.res.Configuration
import orientation.DeviceOrientation

/**
 * Stand-in for the session-recording SDK's internal orientation helper (not on Maven Central): an
 * activity's orientation as a DeviceOrientation.
 */
object ActivityOrientations {
    @JvmStatic
    fun getOrientation(activity: Activity): DeviceOrientation =
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DeviceOrientation.LANDSCAPE
        } else {
            DeviceOrientation.PORTRAIT
        }
}
