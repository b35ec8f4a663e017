/*
 * Colour adjustments: brightness, contrast and saturation integers plus a filter.
 */
package domain.model

data class OrderDetailsColorsDomainModel(
    val brightness: Int,
    val contrast: Int,
    val saturation: Int,
    val filter: OrderDetailsFilterDomainModel
)
