/*
 * Pairs a survey ID with its HTML content, both as strings.
 */
package domain.model

data class Survey(
    val id: String,
    val html: String
)
