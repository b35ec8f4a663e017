/*
 * Colour filter reference: a URL string plus an integer matrix list.
 */
package domain.model

data class OrderDetailsFilterDomainModel(
    val url: String,
    val matrix: List<Int>
)
