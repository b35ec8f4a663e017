/*
 * Uploads a file with an HTTP PUT to a signed URL through OkHttp and maps the outcome to an
 * ApiResult. A shared semaphore caps how many uploads run at once.
 */
package upload

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import logging.Logger
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadImageRemoteServiceImpl(private val api: OkHttpClient) : UploadImageRemoteService {

    // at most two uploads run at the same time
    private val limiter = Semaphore(2)

    override suspend fun uploadImage(
        signedUrl: String,
        file: File,
        contentType: String
    ): ApiResult<Any, Any> {
        // withPermit suspends extra callers until a permit frees, and it releases the permit even
        // if the block throws.
        return limiter.withPermit<ApiResult<Any, Any>> {
            try {
                Logger.info("upload started request:" + file.absoluteFile)
                val request = Request.Builder().apply {
                    url(signedUrl)
                    // toMediaTypeOrNull gives null for a malformed content type, and the body is
                    // then sent without one.
                    method("PUT", file.asRequestBody(contentType.toMediaTypeOrNull()))
                }.build()

                val call = api.newCall(request)
                // execute blocks the calling thread until the response arrives, and use closes the
                // response afterwards.
                call.execute().use { response ->
                    Logger.info("upload response: " + file.absoluteFile + " " +response)
                    // isSuccessful covers codes 200 to 299. Other codes give an Error carrying the
                    // HTTP reason message.
                    if (response.isSuccessful) {
                        ApiResult.Success(Any())
                    } else {
                        ApiResult.Error(Any(), response.message)
                    }
                }
            } catch (e: IOException) {
                Logger.error("upload response: failure : " + e)
                FirebaseCrashlytics.getInstance().recordException(e)
                // Network failures come back as Loading and any other throwable as Empty, both
                // after logging and recording to Crashlytics.
                ApiResult.Loading(e)
            } catch (e: Throwable) {
                Logger.error("upload response: failure : " + e)
                FirebaseCrashlytics.getInstance().recordException(e)
                ApiResult.Empty(e)
            }
        }
    }
}
