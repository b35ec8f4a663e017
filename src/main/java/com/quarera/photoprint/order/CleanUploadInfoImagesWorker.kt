package com.quarera.photoprint.order

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger2
import app.reporting.ReportingHub
import app.reporting.errors.ExceptionReportTask
import app.reporting.errors.ReportingRunnable
import com.quarera.photoprint.PhotoPrintApp

class CleanUploadInfoImagesWorker(appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {
    private val uploadInfoRepository = (applicationContext as PhotoPrintApp).uploadImageRepository()
    private val uploadImageStore = (applicationContext as PhotoPrintApp).imageUploadManager()

    override suspend fun doWork(): Result {
        Logger2.log("CleanFailedUploadImagesWorker started")

        try {
            uploadInfoRepository.deleteFailedUploadImages()
            // Reached only when the repository delete returns without throwing; a throw there
            // leaves the in-memory list as it was.
            uploadImageStore.failedUploadImages.clear()
            Logger2.log("failed upload images deleted")

            return Result.success()
        } catch (t: Throwable) {
            // hand the failure to the error reporter's background worker
            val errorReporter = ReportingHub.get().core.errorReporter
            val thread = Thread.currentThread()
            val currentTimeMillis = System.currentTimeMillis()
            val backgroundWorker = errorReporter.backgroundWorker
            val reportTask = ExceptionReportTask(errorReporter, currentTimeMillis, t, thread)
            backgroundWorker.submit(ReportingRunnable(backgroundWorker, reportTask))
            // A failure here is final: no retry is scheduled, unlike the cart worker.
            return Result.failure()
        }
    }
}
