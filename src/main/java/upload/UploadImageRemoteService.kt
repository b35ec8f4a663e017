/*
 * Contract for a suspending upload of a file to a signed URL.
 */
package upload

import java.io.File
import network.ApiResult

interface UploadImageRemoteService {
    suspend fun uploadImage(
        signedUrl: String,
        file: File,
        contentType: String
    ): ApiResult<Any, Any>
}
