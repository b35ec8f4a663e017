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
import a.d0_2
import a.e0_2
import a.h1_2
import a.k1_2
import bj.b0_2
import e.c_2
import e.f_2
import gh.m0_2
import gh.v0_2
import hh.d_2
import hh.g_2
import j8.l9_2
import mh.b_2
import mh.j_2
import mh.k0_2
import mh.k_2
import ni.h_2
import q8.s0_2
import uj.l_2
import uj.t_2
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

object MiscUtils : s0_2<Any>, l_2 {
    override fun a(): Any {
        return l9_2.d.a().o().toInt()
    }

    override fun b(url: t_2): List<Any> {
        return listOf()
    }

    override fun c(url: t_2, cookies: List<Any>) {
    }

    fun MutableLiveData<Result<Any>>.setPageValue(progress: Int? = null) {
        this.value = Result.Progress(progress, null)
    }

    fun MutableLiveData<Result<Any>>.setValueData(data: Any?) {
        this.value = Result.Success(data)
    }

    // The progress argument is not forwarded; the posted state never carries one.
    fun MutableLiveData<Result<Any>>.postPageValue(progress: Int? = null) {
        this.postValue(Result.Progress(null, null))
    }

    fun MutableLiveData<Result<Any>>.postValueData(data: Any?) {
        this.postValue(Result.Success(data))
    }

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

        val result = MediatorLiveData<Any?>()
        val thisCombineWith = this
        // Each source change recomputes from the current values of both sources, not from the
        // emitted value; until both have emitted, block may see a null.
        result.addSource(thisCombineWith) { t ->
            result.combineLatestAction(
                block,
                thisCombineWith,
                liveData,
                t
            )
        }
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
        // Null when the drawable has no constant state; the copy takes the original's bounds
        // because a new drawable starts without them.
        return this.constantState?.newDrawable()?.apply {
            bounds = this@copyDrawable.bounds
        }
    }

    fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
        // Identity first, so two nulls compare equal; null sorts before any value.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }

    // Wraps the caller when a parameter, the return value or the receiver is an inline class type.
    fun wrapCaller(caller: hh.e_2<*>, descriptor: b_2, isDefault: Boolean): hh.e_2<*> {
        // True when the descriptor itself, any parameter type, the return type or the receiver
        // type needs unboxing handling.
        val isInlineClassMethod = h_2.a(descriptor) ||
                descriptor.n().any { h_2.c(it.b()) }
                || descriptor.f()?.let { h_2.c(it) } == true ||
                (caller !is d_2 && descriptor.getExtensionReceiverType()?.let { h_2.c(it) } == true)

        return if (isInlineClassMethod) {
            g_2(descriptor, caller, isDefault)
        } else {
            caller
        }
    }

    fun b_2.getExtensionReceiverType(): b0_2? {
        val extensionReceiver = U()
        val dispatchReceiver = K()
        return when {
            extensionReceiver != null -> extensionReceiver.b()
            dispatchReceiver == null -> null
            // For this descriptor kind the dispatch receiver type is used; otherwise the
            // containing class type.
            this is j_2 -> dispatchReceiver.b()
            else -> (c() as? mh.e_2)?.t()
        }
    }

    fun Throwable.addSuppressedException(exception: Throwable) {
        // Adding an exception to itself would throw, so that case is skipped.
        if (this !== exception) {
            addSuppressed(exception)
        }
    }

    fun <T : Any> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        // Removing first keeps the same observer from being registered twice when this is called
        // again.
        removeObserver(observer)
        observe(owner, observer)
    }

    val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    fun ImageView.setImageResource(resId: Int) {
        this.setImageDrawable(k2.a_2.a(this.context, resId))
    }

    fun Throwable.stackTraceToString(): String {
        // Flushing before reading makes sure the whole trace is in the buffer.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun MutableLiveData<Result<Any>>.postError(throwable: Throwable) {
        // Keeps the last known data so the failure state can still show it.
        val data = this.value?.data
        this.value = Result.Failure(throwable, data)
    }

    fun b0_2.getJavaClass(): Class<*>? =
        getJavaClassFromDescriptor(V0().z())

    fun getJavaClassFromDescriptor(descriptor: k_2?): Class<*>? {
        if (descriptor is mh.e_2 && h_2.b(descriptor)) {
            return v0_2.j(descriptor) ?: throw m0_2(
                "Class object for the class ${descriptor.name} cannot be found (classId=${ri.a_2.f(descriptor)})"
            )
        }
        return null
    }

    /**
     * Two bundles match when their page and page-size extras agree; a missing value counts as -1,
     * so a null bundle equals one carrying neither key.
     */
    fun isPagingBundleEqual(extras: Bundle?, bundle: Bundle?) = when {
        extras === bundle -> true
        // Here bundle is non-null because the identity check above already caught both being null.
        extras == null -> bundle!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        bundle == null -> extras.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                extras.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        else -> extras.getInt("android.media.browse.extra.PAGE", -1) == bundle.getInt("android.media.browse.extra.PAGE", -1) &&
                extras.getInt("android.media.browse.extra.PAGE_SIZE", -1) == bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1)
    }


    fun unboxValue(value: Any?, descriptor: b_2): Any? {
        // Here the value is returned unchanged, without unboxing.
        if (descriptor is k0_2 && h_2.d(descriptor)) return value

        // With no receiver class found, the value is returned as it is.
        return (descriptor.getExtensionReceiverType()?.getJavaClass() ?: return value)
            .getUnboxMethod(descriptor).invoke(value)
    }

    fun Class<*>.getUnboxMethod(descriptor: b_2): Method =
        try {
            // The unbox method is found by its fixed name; a class without it is reported as an
            // error, not a missing value.
            getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw m0_2("No unbox method found in inline class: $this (calling $descriptor)")
        }

    fun <T : Any> LiveData<Result<T>>.isPageState(): Boolean =
        value is Result.Progress || value is Result.Success

    // Runs the block right away in the current thread; returns COROUTINE_SUSPENDED if it or its children are still running.
    fun <T, R> c_2<T>.runBlockWithReceiver(
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        X()
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (throwable: Throwable) {
            h1_2(throwable, false)
        }
        // The block suspended, so the result arrives later through this continuation.
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = I(result)
        // Children are still running; completion is reported once they finish.
        if (state === e0_2.b) return COROUTINE_SUSPENDED
        if (state is h1_2) {
            val exception = state.b
            val continuation = x
            // With stack-trace recovery on, the exception is rethrown with this continuation's
            // frames attached.
            throw if (d0_2.b_5 && continuation is CoroutineStackFrame) f_2.d(exception, continuation) else exception
        }
        return e0_2.a(state)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapResult(
        state: Any?,
        continuation: Continuation<T>
    ): kotlin.Result<T> {
        if (state is h1_2) {
            val exception = state.b
            return kotlin.Result.failure(
                if (d0_2.b_5 && continuation is CoroutineStackFrame) f_2.d(exception, continuation) else exception
            )
        }
        return kotlin.Result.success(state as T)
    }

    fun <T> kotlin.Result<T>.mapResult(onCancellation: ((cause: Throwable) -> Unit)?): Any? =
        when (val exception = exceptionOrNull()) {
            null -> {
                val value = getOrNull()
                // With a cancellation handler, the value is wrapped with it so the handler can run
                // if the value is dropped.
                if (onCancellation != null) k1_2(value, onCancellation) else value
            }
            else -> h1_2(exception, false)
        }
}
