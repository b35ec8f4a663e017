package app.utils

import a.DispatchedTask
import a.DispatchedTaskImpl
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import c2.JsonSerializable
import d3.AppOpsHelper
import e.DispatchedContinuation
import e.ThreadContext
import app.cart2.CartItemDomainModel
import h8.Decoder
import j8.ConfigHolder
import o3.ViewCompat
import org.json.JSONArray
import org.json.JSONObject
import q8.AppPackageResolver
import q8.ConfigProvider
import util.MiscUtils
import ra.ReportingHub
import t9.AlternateDecoder
import t9.DecoderConfig
import t9.DefaultDecoder
import t9.ShadowDrawable
import va.ExceptionReportTask
import java.io.File
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.UndeliveredElementException

object AppUtils : ConfigProvider {

    /**
     * Plays [items] together on [set], prefixed with an empty animator that lasts as long as
     * the longest start delay plus duration among the items.
     */
    fun playAllTogether(set: AnimatorSet, items: MutableList<Animator>) {
        var maxDuration: Long = 0
        for (animator in items) {
            val currentDuration = animator.startDelay + animator.duration
            maxDuration = maxDuration.coerceAtLeast(currentDuration)
        }
        // The empty animator is placed first so the set's total run covers the longest item; items
        // with delay 100 and duration 300 give a 400 ms dummy.
        val dummyAnimator = ValueAnimator.ofInt(0, 0)
        dummyAnimator.duration = maxDuration
        // This mutates the caller's list, which therefore gains one extra element.
        items.add(0, dummyAnimator)
        set.playTogether(items)
    }


    fun setShadowOpacity(view: View, opacity: Float) {
        (view.background as? ShadowDrawable)?.run {
            // Same early exit as the offset: an unchanged opacity skips the shadow rebuild.
            if (state.opacity != opacity) {
                state.opacity = opacity
                updateShadow()
            }
        }
    }

    fun updateShadowOffset(view: View, shadowDrawable: ShadowDrawable) {
        shadowDrawable.state.shadowConfig?.run {
            if (!enabled) return@run

            var z = 0f
            var temp = view.parent

            // Sums the elevations of every View ancestor, stopping at the first parent that is not
            // a View.
            while (temp is View) {
                z += ViewCompat.ElevationImpl.getElevation(temp)
                temp = temp.parent
            }

            val state = shadowDrawable.state
            // The shadow is rebuilt only when the summed offset changes, keeping repeated layout
            // passes cheap.
            if (state.offset != z) {
                state.offset = z
                shadowDrawable.updateShadow()
            }
        }
    }

    /**
     * Returns the entry of [valuesValues] at the index of the first entry of [valuesKeys] equal to [searchedKey],
     * looking only at indices present in both arrays.
     *
     * @return null if [searchedKey] is not available in [valuesKeys]
     */
    fun lookupMapped(searchedKey: String?, valuesKeys: Array<String?>, valuesValues: Array<String?>): String? = Math.min(valuesKeys.size, valuesValues.size).let { lookupTableSize ->
        for (i in 0 until lookupTableSize) {
            val currentKey = valuesKeys[i]
            when {
                searchedKey == null && currentKey == null || searchedKey != null && searchedKey == currentKey -> {
                    return valuesValues[i]
                }
            }
        }

        null
    }

    /**
     * Reads the google app ID from Android resources.
     *
     * @param context provided context for Android resource
     * @param pkgName specified package name, if empty, defaults to the package resolved from [context]
     *
     * @returns the google app id resource string, or null if it is not found
     */
    fun getGoogleAppId(context: Context, cachedAppId: String?, pkgName: String?): String? {
        // getIdentifier requires Context not NULL!
        Objects.requireNonNull(context, "null reference")

        val resources = context.resources
        val resourceId = resources.getIdentifier(
            "google_app_id",
            "string",
            if (TextUtils.isEmpty(pkgName)) AppPackageResolver.resolve(context) else pkgName
        )

        var googleAppId: String? = null

        // getIdentifier returns 0 when the name is unknown, so no lookup is attempted then.
        if (resourceId != 0) {
            try {
                googleAppId = resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                // Do nothing.
            }
        }

        return googleAppId
    }

    /**
     * Values are checked as longs with the Int bounds, so the final toInt never overflows; min
     * defaults to 1, so 0 is rejected unless min is given.
     */
    fun getIntProperty(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
        getLongProperty(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()

    fun getLongProperty(name: String, defaultValue: Long, min: Long, max: Long): Long {
        // An unset or unreadable property gives defaultValue, but a set value that is not a long
        // throws IllegalStateException rather than falling back.
        val value = getSystemProperty(name)?.let {
            it.toLongOrNull() ?: error("System property '${name}' has unrecognized value '${it}'")
        } ?: return defaultValue

        // Both bounds are inclusive; the range is not applied to defaultValue.
        if (min <= value && value <= max ) return value

        error("System property '${name}' should be in range ${min}..${max}, but is '${value}'")
    }

    /**
     * 0 and Int.MAX_VALUE are rejected; -1 means conflated and -2 the default buffered capacity.
     */
    fun <E> createBroadcastChannel(capacity: Int): BroadcastChannel<E> = when (capacity) {
        0 -> throw IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel")
        Int.MAX_VALUE -> throw IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel")
        // conflated
        -1 -> ConflatedBroadcastChannel()
        // buffered with the default capacity
        -2 -> ArrayBroadcastChannel(Channel.CAPACITY)
        else -> ArrayBroadcastChannel(capacity)
    }

    /**
     * Returns null if not defined
     */
    fun JSONObject.optFloat(name: String): Float? = optDouble(name).let {
        // optDouble yields NaN both when the key is missing and when it is not a number, so both
        // give null.
        if (it.isNaN()) null else it.toFloat()
    }

    fun getSystemProperty(name: String): String? {
        return try {
            System.getProperty(name)
        } catch (e: SecurityException) {
            null
        }
    }

    fun JSONArray?.toJsonObjectList(): List<JSONObject> = when {
        this == null -> emptyList()
        else -> this.let {
            (0 until length()).fold(mutableListOf()) { acc, idx ->
                it.optJSONObject(idx)?.let(acc::add)
                acc
            }
        }
    }

    inline fun <T> JSONArray?.mapJsonObjects(transform: (JSONObject) -> T?): List<T?> {
        return toJsonObjectList().map {
            transform(it)
        }
    }

    fun List<*>.toJSONArray(): JSONArray {
        val jsonArray = JSONArray()
        for (item in this) {
            if (item is JsonSerializable) {
                jsonArray.put(item.toJson())
            } else {
                // Non-serializable items, including null, are put as they are.
                jsonArray.put(item)
            }
        }
        return jsonArray
    }

    /**
     * Resumes [delegate] with the result of [task]; when [undispatched], the wrapped continuation
     * is resumed directly within its thread context.
     */
    fun <T> resumeTask(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
        // The cast assumes every task passed in is a DispatchedTaskImpl; any other subtype throws
        // ClassCastException here.
        val state = (task as DispatchedTaskImpl<*>).state
        val exception = task.getExceptionalResult(state)
        val result: Result<T> = if (exception != null) {
            Result.failure(exception)
        } else {
            Result.success(task.getSuccessfulResult<T>(state))
        }
        if (undispatched) {
            // Undispatched resumption requires delegate to be a DispatchedContinuation, and the
            // inner continuation runs with its thread context installed.
            val dispatched = delegate as DispatchedContinuation<T>
            val context = dispatched.continuation.context
            val oldValue = ThreadContext.updateThreadContext(context, dispatched.countOrElement)
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                // Restoring in finally keeps the previous thread context even when the resumed
                // code throws.
                ThreadContext.restoreThreadContext(context, oldValue)
            }
        } else {
            delegate.resumeWith(result)
        }
    }

    fun JSONArray.toStringList(): List<String> =
        (0 until length()).fold(mutableListOf()) { acc, idx ->
            optString(idx)?.let(acc::add)
            acc
        }

    inline fun <T : Any> JSONArray?.mapJsonObjectsNotNull(transform: (JSONObject) -> T?): List<T> {
        return mapJsonObjects(transform).filterNotNull()
    }

    /**
     * Returns null if not defined
     */
    fun JSONObject.optStringOrNull(name: String): String? = optString(name, null)

    /**
     * Calls [onUndeliveredElement] for [element]; a thrown exception is added as suppressed to
     * [undeliveredElementException], or wrapped into a new one when there is none to add it to.
     */
    fun <E> invokeUndeliveredElementHandler(
        onUndeliveredElement: (E) -> Unit,
        element: E,
        undeliveredElementException: UndeliveredElementException?
    ): UndeliveredElementException? {
        try {
            onUndeliveredElement(element)
        } catch (ex: Throwable) {
            // A handler rethrowing the same cause as the pending exception would otherwise be
            // added as suppressed to itself, so a fresh exception wraps it instead.
            if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
            }
            undeliveredElementException.addSuppressed(ex)
        }
        return undeliveredElementException
    }

    fun Int.checkNonNegative(): Int {
        if (this < 0) throw IllegalArgumentException()
        return this
    }

    fun Int.checkNonNegativeWithMessage(message: String?): Int {
        if (this < 0) throw IllegalArgumentException(message)
        return this
    }

    fun Any?.requireNonNullValue(message: Any?): Any {
        // A null message produces the text "null" in the exception.
        if (this == null) throw NullPointerException(message.toString())
        return this
    }

    fun checkAppOpPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName

        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1
        }

        // A permission with no app op is settled by the runtime check alone and reports granted,
        // 0.
        val op = AppOpsManager.permissionToOp(permission) ?: return 0

        // A context with no package name falls back to the first package sharing this uid; an
        // unknown uid or an empty package list counts as denied, -1.
        if (packageName == null) {
            // getPackagesForUid returns null for an unknown uid.
            val packages = context.packageManager.getPackagesForUid(uid) ?: return -1
            if (packages.size <= 0) return -1
            packageName = packages[0]
        }

        val ourUid = Process.myUid()
        val ourPackageName = context.packageName

        fun noteOp(): Int {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    val appOpsManager = AppOpsHelper.getAppOpsManager(context)
                    val callingUid = Binder.getCallingUid()
                    val result = AppOpsHelper.noteOp(appOpsManager, op, callingUid, packageName)

                    // The second note runs only when the caller is allowed, so a denied caller's
                    // mode is returned without noting an op for this app.
                    if (result == AppOpsManager.MODE_ALLOWED) {
                        AppOpsHelper.noteOp(appOpsManager, op, uid, AppOpsHelper.getOwnPackageName(context))
                    } else {
                        result
                    }
                }

                else -> {
                    // Before Q the op is always noted as a proxy op for the resolved package,
                    // without this app's own note.
                    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            }
        }

        // Only when the checked uid and package are this process's own does the op get noted for
        // the caller and then for this app; any other pair is noted as a plain proxy op.
        val mode = if (ourUid == uid && ourPackageName == packageName) {
            noteOp()
        } else {
            context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
        }

        // Any mode other than allowed, including ignored and default, collapses to -2, so callers
        // see granted 0, permission denied -1 or op denied -2.
        return when (mode) {
            AppOpsManager.MODE_ALLOWED -> 0
            else -> -2
        }
    }

    /**
     * Throws an [IllegalStateException] with [message] when [state] is false.
     *
     * @param state the condition to evaluate.
     * @param message the exception message.
     */
    fun checkState(state: Boolean, message: String?) {
        if (!state) throw IllegalStateException(message)
    }

    /**
     * Throws an [IllegalArgumentException] when [expression] is false.
     *
     * @param expression the condition to evaluate.
     * @param errorMessage the exception message.
     */
    fun checkArgument(expression: Boolean, errorMessage: Any?) {
        if (!expression) throw IllegalArgumentException(errorMessage.toString())
    }

    fun createDecoderForType(mode: Int): Decoder = when (mode) {
        // Any mode other than 1, including unknown values, falls back to the default decoder.
        0 -> DefaultDecoder()
        1 -> AlternateDecoder()
        else -> DefaultDecoder()
    }

    fun createDefaultConfig() = DecoderConfig(0)

    /**
     * Combines 2 [String]s into a single by taking character from each alternately.
     * [strA] must be as long as [strB] or one character longer, otherwise [IllegalArgumentException] is thrown.
     *
     * @return combined String
     */
    fun interleave(strA: String, strB: String): String {
        // strA may be one longer than strB but never shorter; "abc" and "12" give "a1b2c".
        when (val length = (strA.length - strB.length)) {
            !in 0..1 -> throw IllegalArgumentException("Invalid input received")
        }

        val combinedLength = strA.length + strB.length
        return StringBuilder(combinedLength).let { combinedString ->
            for (i in 0 until strA.length) {
                combinedString.append(strA[i])
                // Guards the last step when strA has the extra character.
                if (strB.length > i) combinedString.append(strB[i])
            }
            combinedString
        }.toString()
    }

    override fun provideConfig(): Any? {
        val storage = ConfigHolder.instance.get().read()

        return storage
    }

    /**
     * Returns true for mode 1 or 2.
     */
    fun isValidMode(mode: Int): Boolean {
        return mode == 1 || mode == 2
    }
}
