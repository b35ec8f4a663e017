/*
 * Wraps one private SharedPreferences file with typed reads and writes. Every write is committed
 * with apply, which writes to disk in the background while later reads see the new value at once.
 * Permission first-time flags sit under keys prefixed with first_time.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("quarera_preferences", Context.MODE_PRIVATE)

    /** The same preferences file, under the name some callers read it by. */
    val preferences: SharedPreferences get() = prefs

    fun putFlag(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean) = putFlag(key, value)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getFlag(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String): String? {
        // A missing key yields an empty string, so hasKey is the only way to tell it apart from a
        // stored empty value.
        return prefs.getString(key, "")
    }

    fun hasKey(key: String): Boolean {
        return prefs.contains(key)
    }

    fun setFirstTime(key: String, value: Boolean) {
        val editor = prefs.edit()
        // The prefix is joined without a separator, so "android.permission.CAMERA" is stored as
        // "first_timeandroid.permission.CAMERA".
        editor.putBoolean("first_time$key", value)
        editor.apply()
    }

    fun isFirstTime(key: String): Boolean {
        // Defaults to true, so a key that was never written counts as a first time.
        return prefs.getBoolean("first_time$key", true)
    }

    /** Whether the app has asked the user for [permission] before (its first-time flag is cleared). */
    fun isPermissionRequested(permission: String): Boolean = !isFirstTime(permission)

    fun remove(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }
}
