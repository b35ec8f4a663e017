/*
 * Starts one WorkManager upload per image path and merges three inputs into progressLiveData: the
 * stored upload records, each request's WorkInfo, and registerUpload calls. workIds and states
 * hold the latest request and last seen state per path, and they keep startUpload from enqueueing
 * a second unfinished request. registered is the set of paths counted for the current order,
 * cleared by flush. Every input ends in updateProgress, which recounts from these maps and sets
 * the mediator's value, so addSource and that setValue must run on the main thread.
 */
package app.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.image.ImageCompressor
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.upload.ImageUploadModel
import com.quarera.photoprint.upload.ImageUploadWorker
import domain.model.UploadImage
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import progress.UploadProgress
import uploadimage.UploadImageRepository

/**
 * Uploads the images of an order: each registered image gets one ImageUploadWorker (unique per
 * image path), whose state is followed here; the upload progress of the registered images is
 * published on [progressLiveData] whenever an image is registered, a work state or the stored
 * upload records change.
 */
class ImageUploadManager(
    val context: Context,
    private val uploadImageRepository: UploadImageRepository,
    val imageCompressor: ImageCompressor = ImageCompressor(),
) {
    /** Upload work ids by image path. */
    @JvmField
    val workIds: MutableMap<String, UUID> = ConcurrentHashMap()

    /** Last known upload work state by image path. */
    val states: MutableMap<String, WorkInfo.State> = ConcurrentHashMap()

    /** Paths of images whose upload has failed, until the order is cleaned up. */
    val failedUploadImages: MutableList<String> = mutableListOf()

    /** The stored upload records (uploaded or failed). */
    val uploadInfos: LiveData<List<UploadImage>> = uploadImageRepository.getUploadedImagesLive()

    /**
     * Sources feed the mediator only while it has an active observer; registerUpload also sets it
     * directly through updateProgress.
     */
    val progressLiveData = MediatorLiveData<UploadProgress>()

    /**
     * Insertion-ordered set of the paths that updateProgress counts; when it is empty nothing is
     * published.
     */
    private val registered = linkedSetOf<String>()

    init {
        // Each new list of stored records triggers a recount; this source stays attached for the
        // object's whole life.
        progressLiveData.addSource(uploadInfos) { updateProgress(*it.toTypedArray()) }
    }

    /**
     * Looked up again from the given context on every use.
     */
    private val workManager: WorkManager get() = WorkManager.getInstance(context)

    /** An image needs an upload unless a record says it was uploaded. */
    fun needsUpload(imagePath: String): Boolean =
        uploadInfos.value?.none { it.imagePath == imagePath && it.isUploaded } ?: true

    /** Forgets the images registered for an earlier order. */
    fun flush() {
        registered.clear()
    }

    /** Registers the image of a cart item for the order and starts its upload. */
    fun registerUpload(cartItemSelectedKey: String, orderId: String) {
        registered.add(cartItemSelectedKey)
        startUpload(cartItemSelectedKey, orderId)
        // Publishes at once: startUpload has left a non-finished state for the path, so the path
        // counts as uploading until a record or its work says otherwise.
        updateProgress(*uploadInfos.value.orEmpty().toTypedArray())
    }

    /** Enqueues the upload of one image, once per image path while it is queued or running. */
    fun startUpload(imagePath: String, orderId: String) {
        // The worker's only input is this JSON of path and order id, stored under the key
        // imageUploadModel.
        val model = PhotoPrintApp.moshi.adapter(ImageUploadModel::class.java).toJson(ImageUploadModel(imagePath, orderId))
        val request = OneTimeWorkRequest.Builder(ImageUploadWorker::class.java)
            .setInputData(workDataOf("imageUploadModel" to model))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // Counts as running only when a work id is recorded and the last seen state is not
        // finished. After SUCCEEDED, FAILED or CANCELLED, or with no state at all, a new request
        // replaces the id.
        val running = workIds[imagePath]?.let { states[imagePath]?.isFinished == false } ?: false
        if (running) return
        workIds[imagePath] = request.id
        states[imagePath] = WorkInfo.State.ENQUEUED
        workManager.enqueue(request)
        val info = workManager.getWorkInfoByIdLiveData(request.id)
        // This source updates states and records FAILED paths. It detaches once the work has
        // finished, so each request is followed only to its end; a null WorkInfo is skipped
        // without a recount.
        progressLiveData.addSource(info) { workInfo ->
            if (workInfo == null) return@addSource
            states[imagePath] = workInfo.state
            if (workInfo.state == WorkInfo.State.FAILED) failedUploadImages.add(imagePath)
            if (workInfo.state.isFinished) progressLiveData.removeSource(info)
            updateProgress(*uploadInfos.value.orEmpty().toTypedArray())
        }
    }

    fun cancelUpload(orderId: String, imagePath: String) {
        // The id is removed before cancelling, so a later startUpload for this path enqueues a
        // fresh request; the path's entry in states is kept.
        workIds.remove(imagePath)?.let { workManager.cancelWorkById(it) }
        registered.remove(imagePath)
    }

    fun cancelUploads(imagePaths: List<String>) {
        // Paths without a recorded id are not cancelled but are still dropped from registered.
        imagePaths.forEach { path -> workIds.remove(path)?.let { workManager.cancelWorkById(it) } }
        registered.removeAll(imagePaths.toSet())
    }

    fun deleteImage(orderId: String, imagePath: String) = cancelUpload(orderId, imagePath)

    /**
     * Publishes the progress of the registered images: uploaded when a record or the work says
     * so, finished (uploaded or failed) when the work has ended, uploading otherwise.
     */
    fun updateProgress(vararg uploadImages: UploadImage) {
        // With nothing registered no value is set, so the last published progress stays.
        if (registered.isEmpty()) return
        val uploadedPaths = uploadImages.filter { it.isUploaded }.map { it.imagePath }.toSet()
        // A path counts as uploaded through a stored record or a SUCCEEDED state, and as uploading
        // while its work is unfinished and no record says uploaded; a path with neither a state
        // nor a record is in neither count. Example: registered a, b, c, where a has an uploaded
        // record, b SUCCEEDED and c is RUNNING, gives uploaded 2 and uploading 1.
        val uploaded = registered.count { it in uploadedPaths || states[it] == WorkInfo.State.SUCCEEDED }
        val uploading = registered.count { it !in uploadedPaths && states[it]?.isFinished == false }
        // The uploaded share of the registered paths comes from math.Percentages.percentOf and is
        // converted with toInt.
        val percent = (math.Percentages.percentOf(uploaded, registered.size)).toInt()
        progressLiveData.value = UploadProgress(uploading, uploaded, percent)
    }
}
