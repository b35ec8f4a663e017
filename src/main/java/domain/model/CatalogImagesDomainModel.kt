package domain.model

/**
 * Both image URLs are required strings; an empty string is still accepted.
 */
data class CatalogImagesDomainModel(
    val headerUrl: String,
    val previewUrl: String
)
