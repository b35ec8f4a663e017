/*
 * Pins how util.result's storage outcomes map to app.image.Result through the toResult,
 * toListResult and success extensions. It also pins that safeCall and safeExecute catch exceptions
 * into those outcomes instead of throwing them.
 */
package core

import app.image.Result
import app.utils.safeCall
import app.utils.safeExecute
import app.utils.success
import app.utils.toListResult
import app.utils.toResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import util.result.Error
import util.result.Failure
import util.result.Success
import util.result.SuccessFlow

/** The local-storage results become the app's Result the way the repositories rely on. */
class CoreResultTest {

    @Test
    fun successFailureAndEmpty() {
        assertEquals(Result.Success(listOf(1)), SuccessFlow(listOf(1)).toResult())
        val boom = IllegalStateException("disk")
        // The exception and the message both pass unchanged into Result.Failure.
        assertEquals(Result.Failure(boom, "kept"), Error(boom, "kept").toResult())
        // Nothing stored: a success without data, and an empty list for list reads.
        assertEquals(Result.Success<String>(null), SuccessFlow<String>(null).toResult())
        // toListResult turns a null list into an empty list rather than a null payload.
        assertEquals(Result.Success(emptyList<Int>()), SuccessFlow<List<Int>?>(null).toListResult())
        // The cache read is always a success, even when it failed.
        assertEquals(Result.Success<String>(null), Error<String>(boom).success())
        // Success and Failure carry no value, so they map to Unit. Failure has no message, so the
        // Result's message is null.
        assertEquals(Result.Success(Unit), Success.toResult())
        assertEquals(Result.Failure<Unit>(boom, null), Failure(boom).toResult())
    }

    @Test
    fun storageBlocksNeverThrow() {
        val boom = IllegalStateException("full")
        // assertSame shows that safeCall returns the single Success object and hands back the very
        // exception thrown, not a wrapper around it.
        assertSame(Success, safeCall { })
        assertSame(boom, (safeCall { throw boom } as Failure).exception)
        assertEquals("v", (safeExecute { "v" } as SuccessFlow).value)
        assertSame(boom, (safeExecute<String> { throw boom } as Error).exception)
    }
}
