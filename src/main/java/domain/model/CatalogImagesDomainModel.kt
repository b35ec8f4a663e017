package domain.model

/**
 * Both image URLs are required strings; an empty string is still accepted.
 */
data class CatalogImages(
    val headerUrl: String,
    val previewUrl: String
) {
    /** The image the catalog list shows; not in the JSON, set by the catalog details screen. */
    var listUrl: String? = null
}
