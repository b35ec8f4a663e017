/*
 * Static calls into the shared Crashlytics instance; each call looks the instance up again rather
 * than keeping one.
 */
package tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash recorder CrashHandler writes to: Crashlytics' user id and non-fatal exceptions.
 */
object ErrorTracker {
    @JvmStatic
    fun setUserId(id: String) = FirebaseCrashlytics.getInstance().setUserId(id)

    @JvmStatic
    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
