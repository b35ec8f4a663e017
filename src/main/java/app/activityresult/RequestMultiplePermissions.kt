/*
 * Builds a permission-request intent from an array of permission names, and turns the returned
 * extras into a map from each name to whether it was granted. getSynchronousResult skips the
 * launch when the input is empty or when every permission already reports PERMISSION_GRANTED.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * A default {@link ActivityResultContract} to request permissions.
 * <p>
 * Input: array of permissions {@link String}
 * <p>
 * Output: Map of permissions with their acceptance status {@code true} / {@code false}
 */
class RequestMultiplePermissions constructor() :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        // The same extra key is read back in parseResult to recover the names in request order.
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return ActivityResultContract.SynchronousResult(emptyMap())
        val allGranted = input.all {
            e3.a_2.a(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            ActivityResultContract.SynchronousResult(input.associateBy({ it }, { true }))
        } else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // Any result code other than RESULT_OK gives an empty map, and so does a missing names or
        // grant-results extra.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        return intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")?.let { permissions: Array<String> ->
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")?.let {
                // Results pair with names by position, and zip stops at the shorter array. For
                // example, [A, B] with [PERMISSION_GRANTED, PERMISSION_DENIED] gives {A=true,
                // B=false}.
                it.map { result ->
                    result == PackageManager.PERMISSION_GRANTED
                }.zip(permissions).associateBy({ it.second }, { it.first })
            }
        } ?: emptyMap()
    }
}
