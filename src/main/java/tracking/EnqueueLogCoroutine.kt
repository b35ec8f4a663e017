/*
 * Sends a log model into the manager's logChannel. If sending fails, it logs the error, and if
 * that channel is closed it installs a new unbounded channel, without resending this model.
 */
package tracking

import com.quarera.photoprint.domain.model.LogDomainModel
import kotlinx.coroutines.channels.Channel
import logging.Logger2

suspend fun TrackerManager.enqueueLog(model: LogDomainModel) {
    val channel = logChannel
    kotlin.runCatching {
        channel.send(model)
    }.onFailure {
        Logger2.logger.error(it)
        it.printStackTrace()
        if (channel.isClosedForSend) {
            Logger2.logger.info("log channel is closed for send, sets new one in current coroutine")
            logChannel = Channel(Int.MAX_VALUE)
        }
    }
}
