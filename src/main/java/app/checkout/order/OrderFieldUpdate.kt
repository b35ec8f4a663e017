/*
 * Field name and text are captured when the block is built, so later typing does not change what
 * is tracked.
 */
package app.checkout.order

import kotlinx.coroutines.CoroutineScope

/**
 * A form field lost focus: tracks the field's name with its text at that moment (see
 * [TrackFieldFocusLostContinuation]). Launched by the field focus listeners.
 */
class OrderFieldUpdate(
    private val fragment: OrderFragment,
    private val fieldName: String,
    private val fieldValue: String,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each run builds a new continuation over those captured values and invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope) = TrackFieldFocusLostContinuation(fragment, fieldName, fieldValue)()
}
