package progress

/**
 * How far the uploads of the cart's images have come: images still uploading, images uploaded and
 * the uploaded share in percent.
 */
data class UploadProgress(
    val uploadingCount: Int,
    val uploadedCount: Int,
    val percent: Int,
)
