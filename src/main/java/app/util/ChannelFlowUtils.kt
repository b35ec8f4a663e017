/*
 * Drains a channel into the receiver: values that are not a w_2.a_2 go to the receiver's a, and a
 * w_2.a_2 ends the loop.
 */
package app.util

import app.utils.n_2
import app.utils.s_2
import app.utils.w_2
import app.util.b_2

object ChannelFlowUtils {
    // Emits every received element until the channel is closed; a close cause is rethrown.
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> b_2<T>.emitAll(
        channel: s_2<T>,
        consume: Boolean
    ) {
        // Stays null on normal exit, so with consume set n_2.d gets null unless the loop threw.
        var cause: Throwable? = null
        try {
            while (true) {
                val result: Any? = channel.b()
                if (result is w_2.a_2) {
                    result.a?.let { throw it }
                    break
                }
                a(result as T)
            }
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            if (consume) {
                n_2.d(channel, cause)
            }
        }
    }
}
