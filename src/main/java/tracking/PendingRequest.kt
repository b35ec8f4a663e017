/*
 * Holds at most one scheduled future; null means nothing is scheduled or the timeout has been
 * cleared.
 */
package tracking

import java.util.concurrent.ScheduledFuture

/**
 * Stand-in for Firebase Messaging's internal pending RPC request (its class is not public): the
 * timeout scheduled for a request; app.rpc.RpcTask clears it when it fires.
 */
class PendingRequest {
    @JvmField
    var scheduled: ScheduledFuture<*>? = null
}
