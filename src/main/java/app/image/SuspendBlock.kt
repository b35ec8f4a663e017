/*
 * Lets Java build a coroutine body by subclassing: invoke ignores the scope, takes the completion
 * as the caller's Continuation and starts run on it directly, returning run's result or the
 * suspended marker.
 */
package app.image

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The compiled form of a `suspend CoroutineScope.() -> Unit` block, for the coroutine classes that
 * Java callers build as `new Block(target, null)` and hand to the launchers: the launcher starts it
 * as a suspend function and [run] is its body.
 */
abstract class SuspendBlock : (Any?, Any?) -> Any? {

    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
