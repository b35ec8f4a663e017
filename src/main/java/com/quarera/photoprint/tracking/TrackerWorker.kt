/*
 * Runs as a WorkManager job that fetches logs through the app's tracking service. A Success result
 * ends in success, any other result or thrown error requests a retry, and the fourth run gives up.
 */
package com.quarera.photoprint.tracking

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.quarera.photoprint.PhotoPrintApp
import logging.Logger2
import app.image.Result.Success

class TrackerWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result {
        Logger2.info("logs tracker stared")
        // runAttemptCount starts at 0, so counts 0, 1 and 2 do the work, and count 3 returns
        // failure without calling the service.
        if (runAttemptCount >= 3) {
            Logger2.info("logs tracker max attempts reached for sending logs")
            return ListenableWorker.Result.failure()
        }
        return try {
            // If the application context is not a PhotoPrintApp, the cast throws, and the catch
            // below turns it into a retry.
            val service = (applicationContext as PhotoPrintApp).trackingService()
            val result = service.fetchLogs(true, "worker")
            if (result is Success<*>) {
                Logger2.info("logs tracker, success")
                ListenableWorker.Result.success()
            } else if (result is Success<*> && result.data == null) {
                Logger2.info("logs tracker no logs to post, success")
                ListenableWorker.Result.success()
            } else {
                Logger2.info("logs tracker failed to retrieved local logs")
                ListenableWorker.Result.retry()
            }
        } catch (e: Throwable) {
            Logger2.error("logs tracker, retry called : ${e.message}")
            ListenableWorker.Result.retry()
        }

    }
}
