/*
 * Crop rectangle held as double-precision x, y, width and height.
 */
package domain.model

data class OrderDetailsCropDomainModel(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
)
