/*
 * Runs as a WorkManager coroutine job that uploads one image described by an ImageUploadModel,
 * which is read as JSON from the input key imageUploadModel. If the image still needs uploading,
 * it is decoded, compressed and hashed. Upload info is then requested by hash, size and MIME type,
 * the compressed file is sent to the returned URL, and an uploaded UploadImage row is stored with
 * the key, dimensions and orientation. Missing upload info, a non-success upload result or any
 * thrown error returns retry. Once runAttemptCount reaches 3, the worker instead stores a
 * not-uploaded row and fails, passing the path out as uploadFailedImagePath.
 */
package com.quarera.photoprint.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.quarera.photoprint.PhotoPrintApp
import app.image.ImageCompressor
import logging.Logger
import domain.model.UploadImage
import tracking.TrackingService
import uploadimage.UploadImageRepository
import util.fromJsonClass
import util.sha256Hex

class ImageUploadWorker(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {

  private val uploadService: UploadImageRepository =
    (applicationContext as PhotoPrintApp).uploadImageRepository
  private val uploadChecker = (applicationContext as PhotoPrintApp).imageUploadManager
  private val imageProcessor : ImageCompressor = uploadChecker.imageCompressor
  private val imageRepository: TrackingService =
    (applicationContext as PhotoPrintApp).trackingService

  override suspend fun doWork(): Result {
    // runAttemptCount is 0 on the first run, so this branch is taken on the fourth run, after
    // three retries.
    if (runAttemptCount >= 3) {
      Logger.d("max attempts reached for uploading image")
      val imageUploadModel =
        requireNotNull(inputData.getString("imageUploadModel")?.fromJsonClass<ImageUploadModel>())
      val outputData =
        Data.Builder()
          .putString("uploadFailedImagePath", imageUploadModel.imagePath)
          .build()

      // Records the path with an empty storage key, zero width, height and orientation, and the
      // uploaded flag false.
      val img = UploadImage(
        imageUploadModel.imagePath,
        "",
        0,
        0,
        0,
        false)
      uploadService.insertUploadImage(img)
      imageRepository.sendRefEvent(
        imageUploadModel.orderId,
        imageUploadModel.imagePath,
      )
      return Result.failure(outputData)
    }

    return try {
      val imageUploadModel =
        requireNotNull(inputData.getString("imageUploadModel")?.fromJsonClass<ImageUploadModel>())
      // When no upload is needed, the tracking call is made only if a stored key is found for the
      // path, and success is returned either way.
      if (!uploadChecker.needsUpload(imageUploadModel.imagePath)) {
        val key: String? = getImageStorageKey(imageUploadModel.imagePath)
        if(key != null)
          imageRepository.sendDownloadEvent(
            imageUploadModel.orderId,
            imageUploadModel.imagePath,
            key)

        Logger.d( "already uploaded")
        return Result.success()
      } else {

        val bitmap= imageProcessor.decodeScaledBitmap(
          applicationContext,
          imageUploadModel.imagePath,
          1600)
        val compressed = imageProcessor.saveCompressedImage(applicationContext, 80, bitmap)
        // Orientation falls back to 0 when EXIF data or its orientation is unavailable.
        val orientation = imageProcessor.readExifData(applicationContext, imageUploadModel.imagePath)?.orientation ?: 0

        // Dimensions come from the scaled bitmap, not from the original file.
        val width = bitmap.width
        val height = bitmap.height
        val mimeType = "image/jpeg"
        val sha256 = compressed.sha256Hex()
        val fileSize = compressed.length().toInt()

        val introspectionResult = (applicationContext as PhotoPrintApp).uploadInfoRepository.getUploadInfo(sha256, fileSize, mimeType)
        // Any result that is not a Success, including an error result, yields null here and leads
        // to the retry below.
        val uploadInfo = (introspectionResult as? app.image.Result.Success)?.data

        Logger.d( "upload worker, storageKey,  ${compressed.path} and ${uploadInfo?.storageKey}")
        if (uploadInfo == null) {
          Logger.e( "upload worker, retry called uploadInfo : $introspectionResult")
          return Result.retry()
        }

        // A null key becomes an empty string, and that string is what gets tracked and stored.
        var storageKey = uploadInfo.storageKey ?: ""
        imageRepository.sendExperimentEvent(
          imageUploadModel.orderId,
          imageUploadModel.imagePath,
          storageKey,
        )

        val uploadResult = uploadService.uploadImage(
          uploadInfo.uploadableUrl ?: "",
          compressed,
          mimeType
        )
        if (uploadResult !is app.image.Result.Success) {
          Logger.e( "upload worker, retry called : $uploadResult")
          return Result.retry()
        }
        imageRepository.sendLoginEvent(
          imageUploadModel.orderId,
          imageUploadModel.imagePath,
        )
        val img = UploadImage(
          imageUploadModel.imagePath,
          storageKey,
          width,
          height,
          orientation,
          true
        )
        uploadService.insertUploadImage(img)
        Result.success()
      }
    } catch (e: Throwable) {
      // Any exception from parsing, decoding, compression, lookup or upload ends in a retry rather
      // than a failure.
      Logger.e( "upload worker, retry called : " + e.message)
      return Result.retry()
    }
  }

  private suspend fun getImageStorageKey(imagePath: String): String? {
    // Returns null when the repository result has no data or the stored image has no key.
    return uploadService.getUploadedImageByPath(imagePath).data?.storageKey
  }
}
