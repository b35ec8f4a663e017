/*
 * Runs one record upload as WorkManager work. It decodes the JSON in input key DATA into a
 * RecordJobData, logs it when REST debug logging is allowed, and hands it to runJob. It then maps
 * the callback's result to success, failure or retry. Everything runs on the context returned by
 * cacheLazy.io().
 */
package app.upload.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.DebugLog
import logging.LogCheckResult
import logging.LogFormatter
import org.json.JSONObject
import record.RecordJobData
import result.Result.Failure
import result.Result.Success
import services.DispatcherLocator
import kotlin.coroutines.resume

class UploadRecordWorker(context: Context, workerParams: WorkerParameters
) : BaseRecordWorker(context, workerParams) {

    private val cacheLazy by lazy { DispatcherLocator.cacheLazy() }

    override suspend fun doWork(): ListenableWorker.Result = withContext(cacheLazy.io()) {
        // Without a DATA string the work ends as failure, so WorkManager does not retry it.
        val data = inputData.getString("DATA") ?: return@withContext ListenableWorker.Result.failure()
        val json = JSONObject(data)
        val cacheId = json.getString("SESSION_ID")
        val index = json.getInt("RECORD_INDEX")
        val mobileDataUploadAllowed = json.getBoolean("MOBILE_DATA")
        val apiKey = json.getString("VISITOR_ID")
        val writerHostJson = json.getString("WRITER_HOST")
        val storageZoneLocationAssignedExternally = json.getString("GROUP")

        // Field names differ from the JSON keys, e.g. SESSION_ID fills cacheId and VISITOR_ID
        // fills apiKey, so the positional order must match RecordJobData's constructor.
        val recordJobData = RecordJobData(cacheId, index, mobileDataUploadAllowed, apiKey, writerHostJson, storageZoneLocationAssignedExternally)

        val aspect = LogAspect.REST
        val severity = LogSeverity.DEBUG
        // Checking first means the record is formatted only when REST debug logging is on.
        if (DebugLog.check(aspect, false, severity) == LogCheckResult.ALLOWED) {
            DebugLog.log(aspect, severity, "UploadRecordWorker", "doWork(): called with: recordJobData = ${LogFormatter.format(recordJobData)}, [logAspect: $aspect]")
        }

        // Suspends doWork until runJob's callback resumes it with the mapped Result.
        suspendCancellableCoroutine<ListenableWorker.Result> { continuation ->
            runJob(recordJobData) { result ->
                when (result) {
                    is Success -> continuation.resume(ListenableWorker.Result.success())
                    is Failure -> {
                        // Failures that cannot be recovered are not retried
                        if (result.cannotBeRecovered()) {
                            continuation.resume(ListenableWorker.Result.failure())
                        } else {
                            // Recoverable failures ask WorkManager to run the work again later
                            // under its backoff policy.
                            continuation.resume(ListenableWorker.Result.retry())
                        }
                    }
                }
            }
        }
    }
}
