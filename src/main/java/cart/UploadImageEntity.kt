/*
 * Records an image's local path, storage key, pixel size, orientation and upload flag; every field
 * is read-only, so a new upload state needs a new instance, for example via copy.
 */
package cart

data class UploadImageEntity(
    @JvmField val imagePath: String,
    @JvmField val storageKey: String,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val orientation: Int,
    @JvmField val isUploaded: Boolean,
) {
    override fun toString(): String {
        return "UploadImageEntity(imagePath=$imagePath," +
            " storageKey=$storageKey," +
            " width=$width," +
            " height=$height," +
            " orientation=$orientation," +
            " isUploaded=$isUploaded)"
    }
}
