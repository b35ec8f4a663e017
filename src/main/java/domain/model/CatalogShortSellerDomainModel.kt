/*
 * Pairs an Int ID with icon and text strings, compared by value.
 */
package domain.model

data class CatalogShortSeller(
    val id: Int,
    val icon: String,
    val text: String
)
