/*
 * Metadata for one photo: Uri, dimensions, id, name, size, timestamp and orientation.
 */
package domain.model

import android.net.Uri

/**
 * path defaults to the uri's string form when not supplied.
 */
data class PhotoDomainModel(
    val uri: Uri,
    val width: Int,
    val height: Int,
    val id: Long,
    val displayName: String,
    val path: String = uri.toString(),
    val size: Double,
    val dateAddedTimestamp: Long,
    val orientation: Int
)
