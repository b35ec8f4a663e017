/*
 * Static helpers in a companion object: a binary search over a segment directory, channel
 * construction from capacity codes, a coroutine delay, classifier erasure and recursive classifier
 * resolution, path-string building, map sizing, float rounding and JSON reading and writing
 * through adapters. The helpers share no mutable state and work only from their arguments, apart
 * from delay, which reads the continuation's context. The JSON helpers turn errors thrown inside
 * their try blocks into null instead of throwing, and fromJsonClass reaches fromJson only after it
 * has obtained an adapter.
 */
package util

import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.floor
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

open class MiscUtils : sj.h_2, x7.c_2 {

    override fun d() {
    }

    override fun v0(): Int {
        return 0
    }

    /**
     * Wall-clock time, so values can move backwards if the system clock is changed.
     */
    fun nowMillis(): Long {
        return System.currentTimeMillis()
    }

    companion object {

        @JvmField
        val instance = MiscUtils()

        /**
         * Built exactly like instance; nothing in this class makes the two behave differently.
         */
        @JvmField
        val lenientInstance = MiscUtils()

        /**
         * Binary search of segments.y for pos + 1, bounded by the size of segments.x; returns the
         * matching index or the insertion point where low ends. Example: y = [3, 7, 10] and pos 4
         * looks for 5, visits mid 1 (7 > 5, high 0), then mid 0 (3 < 5, low 1), and returns 1.
         */
        fun findIndex(segments: gk.x_2, pos: Int): Int {
            val directory = segments.y

            var low = 0
            var high = segments.x.size - 1

            while (low <= high) {
                // ushr keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midVal = directory[mid]

                if (midVal < pos + 1) {
                    low = mid + 1
                } else if (midVal > pos + 1) {
                    high = mid - 1
                } else {
                    return mid // found
                }
            }

            return low // not found: insertion point
        }

        /**
         * Throws the c value of an lg.g_2.a_2; any other value, null included, passes without
         * effect.
         */
        fun throwOnFailure(value: Any?) {
            if (value is lg.g_2.a_2) {
                throw value.c
            }
        }

        /**
         * An empty map makes next() throw NoSuchElementException; otherwise only the first entry
         * in iteration order is copied into an immutable one-entry map.
         */
        fun firstEntryAsMap(map: Map<*, *>): Map<*, *> {
            val firstEntry = map.entries.iterator().next()
            return java.util.Collections.singletonMap(firstEntry.key, firstEntry.value)
        }

        // capacity: 0 rendezvous, Int.MAX_VALUE unlimited, -1 conflated, -2 buffered; overflow 1 is the default
        fun <E> createChannel(capacity: Int = 0, onBufferOverflow: Int = 1, onUndeliveredElement: ((E) -> Unit)? = null): oj.e_2<E> {
            return when (capacity) {
                0 -> when (onBufferOverflow) {
                    1 -> oj.m_2<E>(onUndeliveredElement)
                    else -> oj.d_2<E>(1, onBufferOverflow, onUndeliveredElement)
                }
                Int.MAX_VALUE -> oj.i_2<E>(onUndeliveredElement)
                -1 -> {
                    // require throws IllegalArgumentException with this message for a conflated
                    // channel with any non-default overflow.
                    require(onBufferOverflow == 1) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    oj.h_2<E>(onUndeliveredElement)
                }
                -2 -> oj.d_2<E>(
                    if (onBufferOverflow == 1) oj.e_2.a_2.b else 1,
                    onBufferOverflow,
                    onUndeliveredElement
                )
                else -> {
                    if (capacity == 1 && onBufferOverflow == 2) oj.h_2<E>(onUndeliveredElement)
                    else oj.d_2<E>(capacity, onBufferOverflow, onUndeliveredElement)
                }
            }
        }

        fun appendChildName(parent: ki.c_2, name: String): ki.c_2 {
            return parent.c(ki.e_2.k(name))
        }

        /**
         * Same lookup as appendChildName, but on a ki.d_2 parent, with the child then converted by
         * i().
         */
        fun childSafeName(parent: ki.d_2, name: String): ki.c_2 {
            val child = parent.c(ki.e_2.k(name)).i()
            return child
        }

        /**
         * Recursive walk from type through context lookups; visited holds each marker from
         * context.S, so meeting one again returns null and cycles end instead of recursing
         * forever. A null from any nested step propagates out as null.
         */
        fun resolveOuterClassifier(
            context: bj.d1_2,
            type: ej.i_2,
            visited: HashSet<ej.m_2>
        ): ej.i_2? {
            val marker = context.S(type)
            if (!visited.add(marker)) return null

            // When z yields a parameter, the answer comes from resolving P(parameter), passed
            // through j unless l0 holds for it or m0 fails for type.
            context.z(marker)?.let { parameter ->
                val resolved = resolveOuterClassifier(context, context.P(parameter), visited) ?: return null

                if (context.l0(resolved) || !context.m0(type)) return resolved

                return context.j(resolved)
            }

            // Without M on the marker the type is its own answer; otherwise the walk continues
            // into K(type).
            if (!context.M(marker)) return type

            val inner = context.K(type) ?: return null
            val resolved = resolveOuterClassifier(context, inner, visited) ?: return null

            if (context.l0(type)) {
                if (context.l0(resolved) || resolved is ej.j_2 && context.l(resolved)) return type
                return context.j(resolved)
            }

            return resolved
        }

        /**
         * toIndex equal to size passes, as for an exclusive end; only a larger value throws, so
         * toIndex 5 with size 5 passes and 6 throws.
         */
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        fun failure(exception: Throwable): Any {
            return lg.g_2.a_2(exception)
        }

        fun typeParamSubstitutor(from: mh.e_2, to: mh.e_2): bj.v0_2 {
            from.B().size
            to.B().size

            // zip stops at the shorter list, so surplus parameters on either side are dropped, and
            // toMap keeps the last value for a repeated key.
            val keys = from.B().map { param ->
                param.q()
            }
            val values = to.B().map { param ->
                fj.c_2.b(param.t())
            }

            return bj.u0_2(keys.zip(values).toMap(), false)
        }

        // suspends in a cancellable continuation (mode 1) until the delay resumes it
        suspend fun delay(timeMillis: Long) {
            if (timeMillis <= 0) return // don't delay
            return suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                val cont = mj.h_2<Unit>(uCont.intercepted(), 1)
                cont.u()
                // Long.MAX_VALUE skips scheduling, so the continuation stays suspended until
                // something else, such as cancellation, resumes it.
                if (timeMillis < Long.MAX_VALUE) {
                    // Uses the context's interceptor when it is an mj.f0_2, otherwise falls back
                    // to mj.c0_2.a.
                    val delay = cont.w[ContinuationInterceptor] as? mj.f0_2
                    (delay ?: mj.c0_2.a).A(timeMillis, cont)
                }
                // suspendCoroutineUninterceptedOrReturn either returns this result directly or
                // takes it as the suspension marker.
                cont.t()
            }
        }

        fun classIdOf(resolver: hi.c_2, index: Int): ki.b_2 {
            return ki.b_2.f(resolver.c(index), resolver.b(index))
        }

        /**
         * A KClass is its own erasure; a type parameter erases through its preferred upper bound,
         * recursing via jvmErasureOfType when that bound is itself a type parameter, or to
         * Any::class when it has no bounds. Any other classifier throws gh.m0_2.
         */
        fun erasureOf(classifier: KClassifier): KClass<*> {
            if (classifier is KClass<*>) return classifier

            if (classifier is KTypeParameter) {
                val upperBound = preferredUpperBound(classifier)
                return upperBound?.let { jvmErasureOfType(it) } ?: Any::class
            } else {
                throw gh.m0_2("Cannot calculate JVM erasure for type: $classifier")
            }
        }

        // first bound whose classifier is a class of a kind other than 2 or 5, else the first bound
        fun preferredUpperBound(parameter: KTypeParameter): KType? {
            val stableUpperBounds = parameter.upperBounds

            for (bound in stableUpperBounds) {
                // The cast throws ClassCastException for a bound of another type. Example: bounds
                // [X of kind 2, Y of kind 1] return Y; if no bound qualifies, X returns, and an
                // empty list gives null.
                val descriptor = (bound as gh.j0_2).c.V0().z()
                if (descriptor is mh.e_2 && descriptor.p() != 2 && descriptor.p() != 5) {
                    return bound
                }
            }
            val firstUpperBound = stableUpperBounds.firstOrNull()
            return firstUpperBound
        }

        fun jvmErasureOfType(type: KType): KClass<*> {
            // A null classifier cannot be erased and throws gh.m0_2 here.
            val classifier = type.classifier ?: throw gh.m0_2("Cannot calculate JVM erasure for type: $type")
            return erasureOf(classifier)
        }

        fun nameOf(resolver: hi.c_2, index: Int): ki.e_2 {
            return ki.e_2.j(resolver.a(index))
        }

        // kinds 1 and 2 append an index, kinds 3 to 5 append a name
        fun buildPathString(pathSize: Int, pathKinds: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
            val path = StringBuilder()
            path.append('$')
            // Only the first pathSize entries are read, and other kinds add nothing. Example:
            // kinds [1, 3], indices [0, 0], names [null, "id"] give $[0].id; a null name leaves a
            // bare trailing dot.
            for (k in 0 until pathSize) {
                when (pathKinds[k]) {
                    1, 2 -> {
                        path.append('[').append(pathIndices[k]).append(']')
                    }
                    3, 4, 5 -> {
                        path.append('.')
                        if (pathNames[k] != null) {
                            path.append(pathNames[k])
                        }
                    }
                }
            }
            return path.toString()
        }


        /**
         * Matching by canonical name up the superclass chain also catches subclasses without that
         * class having to be loadable; a class with no canonical name fails the comparison and the
         * walk continues.
         */
        fun isProcessCanceled(throwable: Throwable): Boolean {
            var type: Class<*>? = throwable.javaClass
            while (type != null) {
                if (type.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                type = type.superclass
            }
            return false
        }

        /**
         * Negative sizes come back unchanged. Below 3 the result is size + 1; below 2^30 it is
         * size / 0.75 + 1, truncated, so 12 gives 17; larger sizes cap at Int.MAX_VALUE.
         */
        fun mapCapacity(expectedSize: Int): Int {
            if (expectedSize < 0) return expectedSize
            return when {
                expectedSize < 3 -> expectedSize + 1
                expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
                else -> Integer.MAX_VALUE
            }
        }

        fun singletonMapOf(pair: Pair<Any?, Any?>): Map<*, *> {
            val key = pair.first
            val value = pair.second
            return java.util.Collections.singletonMap(key, value)
        }

        /**
         * Reads until read returns -1; the reader is not closed here, so the caller still owns it.
         */
        fun readText(reader: Reader): String {
            val result = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var count = reader.read(buffer)
            while (count >= 0) {
                result.write(buffer, 0, count)
                count = reader.read(buffer)
            }
            return result.toString()
        }

        fun annotationsOf(context: xh.h_2, annotationsOwner: bi.d_2): nh.h_2 {
            return xh.f_2(context, annotationsOwner, false)
        }

        /**
         * The multiplier is 10 to the power digits, or 1 when digits is zero or negative since
         * repeat then never runs. Halves round toward positive infinity: 1.25f to one digit goes
         * 12.5, 13, 1.3, and -1.25f goes -12.5, -12, -1.2.
         */
        fun Float.roundToDecimalsFloat(digits: Int): Float {
            var multiplier = 1.0f
            repeat(digits) { multiplier *= 10 }
            val scaled = this * multiplier
            val whole = floor(scaled)
            return (if (scaled - whole >= 0.5f) whole + 1 else whole) / multiplier
        }

        /**
         * Every failure, including the unconsumed-input check below, lands in the catch and
         * becomes null, so a null result cannot be told apart from a parse error.
         */
        fun fromJson(adapter: fg.m_2<*>, json: String): Any? {
            return try {
                val buffer = gk.e_2()
                buffer.K0(json)
                val reader = fg.r_2(buffer)
                val result = adapter.a(reader)
                // The trailing-token check runs only when adapter.b() is false.
                if (!adapter.b()) {
                    // token 10 marks the end of the document
                    val token = reader.A()
                    if (token != 10) {
                        throw JsonDataException("JSON document was not fully consumed.")
                    }
                }
                result
            } catch (error: Throwable) {
                null
            }
        }
        
        /**
         * A null value returns null without touching the adapter. An IOException from the write is
         * wrapped in AssertionError, which the outer catch still turns into null like any other
         * failure.
         */
        fun toJsonOrNull(adapter: fg.m_2<Any?>, value: Any?): String? {
            return try {
                val buffer = gk.e_2()
                return if (value == null) {
                     null
                } else {
                    try {
                        adapter.d(fg.s_2(buffer), value)
                    } catch (e: IOException) {
                        throw AssertionError(e)
                    }
                    buffer.m0()
                }
            } catch (error: Throwable) {
                null
            }
        }

        /**
         * The adapter for clazz is obtained before fromJson runs, so an error there propagates,
         * while parse errors still come back as null.
         */
        fun fromJsonClass(json: String, clazz: Class<*>): Any? {
            return fromJson(fg.x_2(fg.x_2.a_2()).a(clazz), json)
        }
    }
}
