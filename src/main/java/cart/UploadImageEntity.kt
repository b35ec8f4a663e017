package cart

/**
 * isUploaded is val, so marking an image uploaded means making a copy, for example copy(isUploaded
 * = true).
 */
data class UploadImageEntity(
    val imagePath: String,
    val storageKey: String,
    val width: Int,
    val height: Int,
    val orientation: Int,
    val isUploaded: Boolean,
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
