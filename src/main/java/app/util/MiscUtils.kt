// The coroutine and reflection helpers below use kotlinx.coroutines and kotlin-reflect internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import app.image.Result
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.unboxState
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.CallerImpl
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.toJavaClass
import j8.l9_2
import q8.s0_2
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.math.round
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Serves as s0_2 and as an OkHttp CookieJar; the other members are stateless helpers.
 */
object MiscUtils : s0_2, CookieJar {
    override fun a(): Any {
        // Reads l9_2.d.a().o() afresh on each call and returns it converted with toInt.
        return l9_2.d.a().o().toInt()
    }

    /**
     * Returns a new empty list, so requests through this jar never carry cookies.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return listOf()
    }

    /**
     * Response cookies are dropped, so the jar keeps no cookie state.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    /**
     * Uses setValue, so it must run on the main thread, like the other set helpers.
     */
    fun <T> MutableLiveData<Result<T>>.setPageValue(progress: Int? = null) {
        this.value = Result.Progress(progress, null)
    }

    fun <T> MutableLiveData<Result<T>>.setValueData(data: T?) {
        this.value = Result.Success(data)
    }

    // The progress argument is not forwarded; the posted state never carries one.
    fun <T> MutableLiveData<Result<T>>.postPageValue(progress: Int? = null) {
        this.postValue(Result.Progress(null, null))
    }

    fun <T> MutableLiveData<Result<T>>.postValueData(data: T?) {
        // postValue works from any thread; several quick posts deliver only the last one.
        this.postValue(Result.Success(data))
    }

    /**
     * Ignores t and reads both sources' current values, so whichever source fires, block sees the
     * latest of both; a source that has not yet emitted gives null.
     */
    private fun MediatorLiveData<Any?>.combineLatestAction(
        block: (t: Any?, r: Any?) -> Any?,
        thisCombineWith: LiveData<out Any>,
        liveData: LiveData<out Any>,
        t: Any?
    ) {
        this.value = block(thisCombineWith.value, liveData.value)
    }

    @Suppress("UNCHECKED_CAST")
    fun LiveData<Any>.combineWith(
        liveData: LiveData<out Any>,
        block: (t: Any?, r: Any?) -> Any
    ): LiveData<Any> {

        // The mediator observes its sources only while it has an active observer, and stays unset
        // until one source emits.
        val result = MediatorLiveData<Any?>()
        val thisCombineWith = this
        result.addSource(thisCombineWith) { t ->
            result.combineLatestAction(
                block,
                thisCombineWith,
                liveData,
                t
            )
        }
        // The two sources must be different objects: adding the same LiveData again with a
        // different observer makes addSource throw IllegalArgumentException.
        result.addSource(liveData) { r ->
            result.combineLatestAction(
                block,
                thisCombineWith,
                liveData,
                r
            )
        }
        return result as LiveData<Any>
    }

    fun Drawable.copyDrawable(): Drawable? {
        // Returns null when the drawable has no constant state; the copy is built from that shared
        // state, and bounds are set so it draws in the same rectangle.
        return this.constantState?.newDrawable()?.apply {
            bounds = this@copyDrawable.bounds
        }
    }

    fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
        // The identity check makes two nulls equal; otherwise null sorts before any value, e.g.
        // compareNullable(null, 3) is -1 and compareNullable(3, null) is 1.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }

    // Wraps the caller when a parameter, the return value or the receiver is an inline class type.
    fun wrapCaller(caller: Caller<*>, descriptor: CallableMemberDescriptor, isDefault: Boolean): Caller<*> {
        // Any one test is enough; for a CallerImpl.Method.BoundStatic caller the receiver type is
        // not checked. Example: a function taking a UInt parameter passes the second test and is
        // wrapped.
        val isInlineClassMethod = InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor) ||
                descriptor.valueParameters.any { InlineClassesUtilsKt.isInlineClassType(it.type) }
                || descriptor.returnType?.let { InlineClassesUtilsKt.isInlineClassType(it) } == true ||
                (caller !is CallerImpl.Method.BoundStatic && descriptor.getExtensionReceiverType()?.let { InlineClassesUtilsKt.isInlineClassType(it) } == true)

        return if (isInlineClassMethod) {
            ValueClassAwareCaller(descriptor, caller, isDefault)
        } else {
            caller
        }
    }

    /**
     * Extension receiver type first; otherwise null without a dispatch receiver, the dispatch
     * receiver type for a constructor, else the containing class's default type, or null if that
     * is not a class.
     */
    fun CallableMemberDescriptor.getExtensionReceiverType(): KotlinType? {
        val extensionReceiver = extensionReceiverParameter
        val dispatchReceiver = dispatchReceiverParameter
        return when {
            extensionReceiver != null -> extensionReceiver.type
            dispatchReceiver == null -> null
            this is ConstructorDescriptor -> dispatchReceiver.type
            else -> (containingDeclaration as? ClassDescriptor)?.defaultType
        }
    }

    fun Throwable.addSuppressedException(exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when given the same throwable,
        // so self-suppression is skipped.
        if (this !== exception) {
            addSuppressed(exception)
        }
    }

    fun <T : Any> LiveData<T>.reobserve(owner: LifecycleOwner, observer: Observer<T>) {
        // Removing first lets the same observer be passed again, even with another owner, without
        // observe throwing; once re-added, it gets the current value when the owner is active.
        removeObserver(observer)
        observe(owner, observer)
    }

    @JvmStatic
    val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    @JvmStatic
    fun ImageView.setImageResource(resId: Int) {
        this.setImageDrawable(AppCompatResources.getDrawable(this.context, resId))
    }

    fun Throwable.stackTraceToString(): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        printStackTrace(pw)
        // Flush moves buffered text into the StringWriter before reading; causes and suppressed
        // exceptions are included as printStackTrace prints them.
        pw.flush()
        return sw.toString()
    }

    fun <T> MutableLiveData<Result<T>>.postError(throwable: Throwable) {
        // Keeps the last data so the Failure still carries it; uses setValue, so it must run on
        // the main thread.
        val data = this.value?.data
        this.value = Result.Failure(throwable, data)
    }

    fun KotlinType.getJavaClass(): Class<*>? =
        getJavaClassFromDescriptor(constructor.declarationDescriptor)

    fun getJavaClassFromDescriptor(descriptor: ClassifierDescriptor?): Class<*>? {
        // Only inline classes map to a Java class; a missing class object is an error, not null.
        if (descriptor is ClassDescriptor && InlineClassesUtilsKt.isInlineClass(descriptor)) {
            return descriptor.toJavaClass() ?: throw KotlinReflectionInternalError(
                "Class object for the class ${descriptor.name} cannot be found (classId=${DescriptorUtilsKt.getClassId(descriptor)})"
            )
        }
        return null
    }

    /**
     * Absent keys read as -1 and a null bundle counts as one with neither key. Example: extras
     * null and bundle with PAGE 0 gives false.
     */
    fun isPagingBundleEqual(extras: Bundle?, bundle: Bundle?) = when {
        extras === bundle -> true
        extras == null -> bundle!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        bundle == null -> extras.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                extras.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        else -> extras.getInt("android.media.browse.extra.PAGE", -1) == bundle.getInt("android.media.browse.extra.PAGE", -1) &&
                extras.getInt("android.media.browse.extra.PAGE_SIZE", -1) == bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
    }


    fun unboxValue(value: Any?, descriptor: CallableMemberDescriptor): Any? {
        // The underlying property of an inline class already returns the raw value, so it is
        // passed through.
        if (descriptor is PropertyDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(descriptor)) return value

        // When the receiver type is not an inline class, getJavaClass gives null and the value
        // comes back unchanged; otherwise its unbox-impl method is called on the value.
        return (descriptor.getExtensionReceiverType()?.getJavaClass() ?: return value)
            .getUnboxMethod(descriptor).invoke(value)
    }

    fun Class<*>.getUnboxMethod(descriptor: CallableMemberDescriptor): Method =
        try {
            // Looks the method up by exact name among the class's own declared methods; absence
            // becomes an error naming the class and descriptor.
            getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw KotlinReflectionInternalError("No unbox method found in inline class: $this (calling $descriptor)")
        }

    /**
     * False for Failure and for an unset value.
     */
    fun <T> LiveData<Result<T>>.isPageState(): Boolean =
        value is Result.Progress || value is Result.Success

    // Runs the block right away in the current thread; returns COROUTINE_SUSPENDED if it or its children are still running.
    fun <T, R> ScopeCoroutine<T>.runBlockWithReceiver(
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // The parent job is attached when the ScopeCoroutine is constructed.
        val result = try {
            // Starts the block without dispatch, so it runs on this thread until its first
            // suspension; an exception thrown synchronously is wrapped so it takes the same
            // completion path as a result.
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (throwable: Throwable) {
            CompletedExceptionally(throwable, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // makeCompletingOnce completes the job with the block's result and returns its final
        // state, or COMPLETING_WAITING_CHILDREN while children still run.
        val state = makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val exception = state.cause
            val continuation = uCont
            // When stack trace recovery is on and uCont is a stack frame, the thrown exception
            // gets the caller's frames attached.
            throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) recoverStackTrace(exception, continuation) else exception
        }
        return state.unboxState()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapResult(
        state: Any?,
        continuation: Continuation<T>
    ): kotlin.Result<T> {
        // CompletedExceptionally becomes a failure, with a recovered stack trace when possible;
        // any other state becomes success through an unchecked cast to T.
        if (state is CompletedExceptionally) {
            val exception = state.cause
            return kotlin.Result.failure(
                if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) recoverStackTrace(exception, continuation) else exception
            )
        }
        return kotlin.Result.success(state as T)
    }

    /**
     * Reverse of unwrapResult: a failure becomes CompletedExceptionally, a success its value,
     * wrapped in CompletedWithCancellation when a handler is given.
     */
    fun <T> kotlin.Result<T>.mapResult(onCancellation: ((cause: Throwable) -> Unit)?): Any? =
        when (val exception = exceptionOrNull()) {
            null -> {
                val value = getOrNull()
                if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value
            }
            else -> CompletedExceptionally(exception, false)
        }

    // The same helpers in call form, as the screens and view models call them.
    @JvmName("setPageValueOf")
    fun <T> setPageValue(liveData: MutableLiveData<Result<T>>) = liveData.setPageValue()

    /**
     * JvmName gives each wrapper its own JVM name; setValueData and its extension form would
     * otherwise share one JVM signature.
     */
    @JvmName("setValueDataOf")
    fun <T> setValueData(liveData: MutableLiveData<Result<T>>, data: T?) = liveData.setValueData(data)

    @JvmName("postPageValueOf")
    fun <T> postPageValue(liveData: MutableLiveData<Result<T>>) = liveData.postPageValue()

    fun <T> postLoading(liveData: MutableLiveData<Result<T>>) = liveData.postPageValue()

    @JvmName("postValueDataOf")
    fun <T> postValueData(liveData: MutableLiveData<Result<T>>, data: T?) = liveData.postValueData(data)

    @JvmName("postErrorOf")
    fun <T> postError(liveData: MutableLiveData<Result<T>>, throwable: Throwable) = liveData.postError(throwable)

    @JvmName("isPageStateOf")
    fun <T> isPageState(liveData: LiveData<Result<T>>): Boolean = liveData.isPageState()

    @JvmName("reobserveOf")
    fun <T : Any> reobserve(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) =
        liveData.reobserve(owner, observer)

    @JvmName("setImageResourceOf")
    fun setImageResource(view: ImageView, resId: Int) = view.setImageResource(resId)

    @JvmName("lifecycleScopeOf")
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmName("combineWithOf")
    fun combineWith(source: LiveData<Any>, liveData: LiveData<out Any>, block: (t: Any?, r: Any?) -> Any): LiveData<Any> =
        source.combineWith(liveData, block)

    /** Typed combineWith: block gets the latest value of each source, the result keeps its type. */
    @JvmName("combineTyped")
    fun <A, B, R> LiveData<A>.combineWith(liveData: LiveData<B>, block: (t: A?, r: B?) -> R): LiveData<R> =
        MediatorLiveData<R>().also { result ->
            result.addSource(this) { result.value = block(this.value, liveData.value) }
            result.addSource(liveData) { result.value = block(this.value, liveData.value) }
        }

    /** JSON text to a model through the program's Moshi; null when it cannot be read. */
    fun <T> fromJsonClass(json: String, clazz: Class<T>): T? = util.fromJsonClass(json, clazz)

    @JvmName("combineTypedOf")
    fun <A, B, R> combineWith(source: LiveData<A>, liveData: LiveData<B>, block: (t: A?, r: B?) -> R): LiveData<R> =
        source.combineWith(liveData, block)

    @JvmStatic
    fun roundToDecimals(value: Double, decimals: Int = 2): Double {
        // The multiplier is 10 to the power decimals, 1 when decimals is zero or less; round sends
        // ties to even, so 0.125 with 2 decimals gives 12.5, then 12, so 0.12.
        var multiplier = 1.0
        repeat(decimals) { multiplier *= 10 }
        return round(value * multiplier) / multiplier
    }

    /** Suspends for the given time, as kotlinx.coroutines.delay does. */
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** Reads one JSON document with the adapter; null when it cannot be read or has data left after it. */
    @JvmStatic
    fun fromJson(adapter: com.squareup.moshi.JsonAdapter<*>, json: String): Any? = try {
        // Any Throwable from the adapter becomes null, and the adapter may also return null
        // itself, so null alone does not mean a read error.
        adapter.fromJson(json)
    } catch (error: Throwable) {
        null
    }
}
