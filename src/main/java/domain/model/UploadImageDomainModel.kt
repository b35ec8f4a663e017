/*
 * Tracks a local image path, storage key, dimensions, orientation and upload flag.
 */
package domain.model

data class UploadImage(
    val imagePath: String,
    val storageKey: String,
    val width: Int,
    val height: Int,
    val orientation: Int,
    val isUploaded: Boolean
)
