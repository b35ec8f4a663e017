/*
 * Metadata read from a media store row; each field may be missing.
 */
package app.image

data class ExifData(
    val displayName: String?,
    val dateAdded: Long?,
    val orientation: Int?
)
