/*
 * Classifies the current launch by comparing the version code stored in preferences with the
 * running one, records the running code, and reports the OS SDK level and release string. On a
 * launch, installedVersionState must run before initialize, because initialize overwrites the
 * stored code that the comparison reads.
 */
package tracking

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import app.common.PreferencesStore
import app.crash.ServiceHolder
import logging.Logger2
import versioning.VersionUtils

class VersionTracker(val context: Context, val prefs: PreferencesStore, val config: ServiceHolder) {

    // 1: fresh install or downgrade, 2: updated, 3: same version as stored
    fun installedVersionState(): Int {
        if (prefs.prefs.contains("installed_version_code")) {
            // The 0L default is not reached here, because contains has already confirmed that the
            // key exists.
            val oldVersionCode = prefs.prefs.getLong("installed_version_code", 0L)
            val currentVersionCode = VersionUtils.getVersionCode(context)
            return if (oldVersionCode < currentVersionCode) {
                2
            } else if (oldVersionCode == currentVersionCode) {
                3
            } else {
                // For example, a stored code of 12 with a current code of 10 logs this warning and
                // returns 1, the same result as a fresh install.
                Logger2.logger.warning("stored versionCode($oldVersionCode) > currentVersionCode($currentVersionCode)")
                1
            }
        } else if (PreferenceManager.getDefaultSharedPreferences(context).getInt("version", 0) != 0) {
            // When no code is stored but the default shared preferences hold a nonzero int under
            // "version", the launch counts as an update.
            return 2
        }
        return 1
    }

    /** Records the running version as the installed one, so later launches compare against it. */
    fun initialize() {
        prefs.prefs.edit().putLong("installed_version_code", VersionUtils.getVersionCode(context)).apply()
    }

    fun getSdkVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    fun getRelease(): String {
        return Build.VERSION.RELEASE
    }
}
