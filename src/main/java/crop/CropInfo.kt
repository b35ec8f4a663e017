package crop

/**
 * A crop rectangle as fractions (0 to 1) of the image's width and height.
 */
data class CropInfo(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    fun width(): Float = right - left

    fun height(): Float = bottom - top
}
