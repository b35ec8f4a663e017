/*
 * Throttles uploads of stored log records so they go out at most once per configured interval
 * unless forced. init reads the interval from remote config and loads the stored logs, then
 * consumes logChannel indefinitely. Each element it receives triggers a non-forced postLogs, which
 * re-reads all saved logs from the repository and posts them. A mutex lets only one send run at a
 * time. lastSendTime, which canSendLogs and postLogs share, advances only after a successful post.
 */
package tracking

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import app.image.Result
import app.logs3.LogsRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel
import app.remoteconfig.AppComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2

class TrackerManager(
    val context: Context,
    val logRepository: LogsRepository,
    val configProvider: AppComponent,
) {

    /**
     * Starts at construction time, so the first non-forced send waits a full interval after the
     * manager is created.
     */
    var lastSendTime: Long = System.currentTimeMillis()
    /**
     * WorkManager constraints that require a connected network.
     */
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
    /**
     * Unlimited capacity, so sending a log never suspends. init is the consumer, and each element
     * only triggers an upload attempt.
     */
    var logChannel: Channel<LogDomainModel> = Channel(Channel.UNLIMITED)
    val mutex = Mutex()

    /**
     * Does not return while logChannel stays open, because consumeEach suspends until the channel
     * is closed, so callers must launch it in its own coroutine.
     */
    suspend fun init() {
        // Falls back to 30 seconds when the remote config or its logInterval is missing.
        val logInterval =
            configProvider.remoteConfigRepository.getRemoteConfig()?.data?.logInterval
                ?: 30L
        Logger2.logger.info("logInterval: $logInterval")
        logIntervalSeconds = logInterval

        try {
            // The stored logs loaded here are only logged. initialized becomes true only if this
            // step completes.
            val elems = logRepository.getLogs().data?.logs ?: listOf()
            val logsMutable: MutableList<LogDomainModel> = mutableListOf()
            logsMutable.addAll(elems)
            Logger2.logger.info(
                "retrieved logs size: ${logsMutable.size}, logs: $logsMutable"
            )
            initialized = true
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.logger.error("OutOfMemoryError: ${e.message}, clearing logs from local storage")
            e.printStackTrace()

            // On OutOfMemoryError, the cached logs are fetched instead and initialized stays
            // false. The channel is still consumed afterwards.
            logRepository.getCachedLogs()
        }

        logChannel.consumeEach { elem ->
            onLogReceived(elem)
        }

    }

    fun canSendLogs(now: Long): Boolean {
        // Integer division truncates. For example, 29,999 ms since the last send gives 29 s, which
        // is below a 30 s interval, so sending is refused until 30,000 ms have passed.
        val elapsedSinceLastSend = (now - lastSendTime) / 1000
        val canSend = elapsedSinceLastSend >= logIntervalSeconds
        Logger2.logger.info("log sending: can send :$canSend, ${logIntervalSeconds - elapsedSinceLastSend}")
        return canSend
    }

    suspend fun onLogReceived(elem: LogDomainModel) {
        Logger2.logger.info("log, onLogReceived: event = ${elem.event}, value = ${elem.value}")
        postLogs(false, "tracker manager")
    }

    suspend fun postLogs(force: Boolean, source: String) : Result<LogsDomainModel> {
        // Only one send at a time
        mutex.withLock {
            val elapsedSinceLastSend = System.currentTimeMillis()
            // Throttled calls return Success(null) without touching the repository. force skips
            // the interval check but still waits for the mutex.
            if (!force && !canSendLogs(elapsedSinceLastSend)) return Result.Success(null)

            // Posts every saved log, not only the element that triggered the call.
            val savedLogs = logRepository.getLogs()
            val logsMutable: MutableList<LogDomainModel> = mutableListOf()
            logsMutable.addAll(savedLogs.data?.logs ?: listOf())
            val nbLogs = logsMutable.size
            Logger2.logger.info(
                """logs sending ($source): $elapsedSinceLastSend size $nbLogs"""
            )

            val resp = logRepository.postLogs(LogsDomainModel(logsMutable))
            when (resp) {
                is Result.Success -> {
                    resp.data?.let {
                        Logger2.logger.info("logs sending ($source): sent success: ${it.logs}")
                    } ?: Logger2.logger.info("logs sending ($source): no logs sent")
                    // Only a successful post moves lastSendTime, using the time captured before
                    // the post. After a failure, the next received log retries at once.
                    lastSendTime = elapsedSinceLastSend
                    return resp
                }
                else -> {
                    Logger2.logger.info("logs sending ($source): post failed")
                    return resp
                }
            }
        }
    }
    var initialized = false
    /**
     * Default interval in seconds, replaced by init with the remote value.
     */
    var logIntervalSeconds: Long = 30

    companion object {
        val BACKOFF_TIME_UNIT: TimeUnit = TimeUnit.MILLISECONDS
    }

}
