/*
 * Wraps two order-history tracking steps as suspend functions of a CoroutineScope so that they can
 * be launched: each class stores its arguments and, when invoked, calls the suspend function of
 * the same name with them, ignoring the scope.
 */
package app.orderhistory

import domain.model.OrderHistory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The tracking steps of the order-history screen as blocks to launch, for the callers that build
 * them with a (unused) continuation argument.
 */

/** Launches [SetUiSuspend]: the close event. */
class SetUiSuspend(
    private val fragment: OrderHistoryFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The one-argument call resolves to the SetUiSuspend function, not to this class, whose
     * constructor needs two arguments.
     */
    override suspend fun invoke(scope: CoroutineScope) = SetUiSuspend(fragment)
}

/** Launches [OrderHistorySummariesSuspend]: one summary per order of [history]. */
class OrderHistorySummariesSuspend(
    private val fragment: OrderHistoryFragment,
    private val history: OrderHistory,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OrderHistorySummariesSuspend(fragment, history)
}
