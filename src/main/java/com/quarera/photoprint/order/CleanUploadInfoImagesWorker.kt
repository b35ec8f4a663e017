/*
 * WorkManager job that deletes failed upload images through the upload image repository and then
 * empties the in-memory failedUploadImages collection held by the image upload manager. Any
 * throwable is reported to Crashlytics as a non-fatal and ends the work as failed.
 */
package com.quarera.photoprint.order

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.PhotoPrintApp

class CleanUploadInfoImagesWorker(appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {
    private val uploadInfoRepository = (applicationContext as PhotoPrintApp).uploadImageRepository()
    private val uploadImageStore = (applicationContext as PhotoPrintApp).imageUploadManager()

    override suspend fun doWork(): Result {
        Logger2.log("CleanFailedUploadImagesWorker started")

        try {
            uploadInfoRepository.deleteFailedUploadImages()
            // Runs only after the repository delete succeeds; if that delete throws, this
            // collection is left as it was.
            uploadImageStore.failedUploadImages.clear()
            Logger2.log("failed upload images deleted")

            return Result.success()
        } catch (t: Throwable) {
            // report the failure as a non-fatal
            FirebaseCrashlytics.getInstance().recordException(t)
            // Unlike the cart worker, this returns failure rather than retry, so WorkManager does
            // not run it again.
            return Result.failure()
        }
    }
}
