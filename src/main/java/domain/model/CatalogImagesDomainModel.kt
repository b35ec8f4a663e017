package domain.model

/**
 * Both image URLs are required strings; an empty string is still accepted.
 */
data class CatalogImages(
    val headerUrl: String,
    val previewUrl: String
)
