/*
 * A suspend function object that takes a CoroutineScope, so it can be passed wherever a coroutine
 * block is expected; each invoke calls the fragment's method once and ignores the scope.
 */
package orderdetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block launched when the store is opened in maps: sends the tracking event of
 * [orderDetailsUpdateViewCoroutine]. [completion] is not used; it is there for the callers that
 * build the block with one.
 */
class OrderDetailsUpdateViewCoroutine(
    private val fragment: OrderDetailsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.orderDetailsUpdateViewCoroutine()
    }
}
