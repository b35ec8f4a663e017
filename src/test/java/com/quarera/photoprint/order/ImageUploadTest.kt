package com.quarera.photoprint.order

import android.graphics.Bitmap
import android.graphics.Color
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.quarera.photoprint.network.BackendTestBase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * An image registered for an order is uploaded by the program's ImageUploadWorker (compressed,
 * hashed, upload URL fetched, PUT) and recorded as uploaded; the upload progress then shows none
 * running.
 */
@RunWith(RobolectricTestRunner::class)
class ImageUploadTest : BackendTestBase() {

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private fun photo(): File = File(app.cacheDir, "photo.jpg").apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun aRegisteredImageIsUploadedAndRecorded() {
        val path = photo().path
        val manager = app.imageUploadManager
        manager.progressLiveData.observeForever { }

        manager.registerUpload(path, "order-1")
        val id = manager.workIds.getValue(path)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        val info = WorkManager.getInstance(app).getWorkInfoById(id).get()
        ShadowLooper.idleMainLooper()

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(1, server.uploads.values.count { it.bytes != null })
        val record = runBlocking { app.uploadImageRepository.getUploadedImageByPath(path) }.data!!
        assertTrue(record.isUploaded)
        assertEquals(server.uploads.keys.single(), record.storageKey)
        assertEquals(0, manager.progressLiveData.value!!.uploadingCount)
        assertEquals(100, manager.progressLiveData.value!!.percent)
    }
}
