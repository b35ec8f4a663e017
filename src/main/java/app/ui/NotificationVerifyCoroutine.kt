/*
 * Refreshes device info, then sends a checkout event with the OS release, the refreshed summary,
 * `source` and `data`.
 */
package app.ui

import android.os.Build
import com.quarera.photoprint.ui.MainActivity

internal suspend fun MainActivity.NotificationVerifyCoroutine(source: String, data: MutableMap<String, String>?) {
    environment().deviceInfo().refresh()
    tracker().sendCheckoutEvent(
        Build.VERSION.RELEASE,
        environment().deviceInfo().summary(),
        source,
        requireNotNull(data),
    )
}
