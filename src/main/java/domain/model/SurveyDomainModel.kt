package domain.model

/**
 * Holds a survey id with its html content, both required.
 */
data class Survey(
    val id: String,
    @JvmField
    val html: String
)
