/*
 * Sealed upload state with a single case that carries optional upload data.
 */
package upload2

import upload.UploadData

sealed class UploadState {
    data class UploadRecord(val data: UploadData?) : UploadState()
}
