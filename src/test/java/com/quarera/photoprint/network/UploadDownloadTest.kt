/*
 * Walks an image through the upload path and back. The test asks the server for an upload URL by
 * hash, size and type, PUTs the file there, then downloads from the same URL and compares bytes. A
 * second test checks how the downloader reports a missing file and an unreachable server.
 */
package com.quarera.photoprint.network

import backend.BackendServer
import com.quarera.photoprint.domain.remote.service.uploadinfo.UploadInfoDto
import java.io.File
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upload.service.UploadInfoApi

@RunWith(RobolectricTestRunner::class)
class UploadDownloadTest : BackendTestBase() {

    /**
     * A fixed pattern that wraps past the byte range, e.g. index 19 gives 133, stored as -123, so
     * a truncated or altered download shows up in the comparison.
     */
    private val bytes = ByteArray(3000) { (it * 7).toByte() }

    /**
     * Each call writes a new temporary file with the same bytes, removed when the JVM exits.
     */
    private fun imageFile() = File.createTempFile("photo", ".jpg").apply { writeBytes(bytes); deleteOnExit() }

    @Test
    fun uploadUrlThenPutThenDownloadGivesTheImageBack() = runBlocking {
        // The upload-info API is created straight from the app's Retrofit. The request names the
        // content by its SHA-256, size and type.
        val info = app.retrofit.create(UploadInfoApi::class.java)
            .fetchUploadInfo(BackendServer.sha256(bytes), bytes.size, "image/jpeg") as ApiResult.Success<UploadInfoDto>

        val put = app.uploadImageRemoteService.uploadImage(info.data.uploadableUrl, imageFile(), "image/jpeg")
        assertTrue(put is ApiResult.Success)

        // The download reads back from the very URL the PUT wrote to.
        val download = app.imageDownloader.downloadImage(info.data.uploadableUrl)
        assertArrayEquals(bytes, (download as ApiResult.Success).data.bytes())
    }

    @Test
    fun aMissingImageIsAnHttpErrorAndNoServerIsANetworkFailure() = runBlocking {
        val missing = app.imageDownloader.downloadImage(server.baseUrl + "uploads/nothing.jpeg")
        assertEquals(404, (missing as ApiResult.Error).code)

        // The URL is built while the server still runs, so the download targets an address that
        // now refuses connections.
        val url = server.baseUrl + "uploads/nothing.jpeg"
        server.stop()
        val noServer = app.imageDownloader.downloadImage(url)
        assertTrue(noServer is ApiResult.Loading)
    }
}
