/*
 * Reads the package info with no flags and returns the long version code, which on newer platforms
 * also carries the major part in its high bits.
 */
package versioning

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version code, read from the package manager.
 */
object VersionUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
