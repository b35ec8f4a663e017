/*
 * width and height are differences of the edges, so left 0.1 and right 0.6 give width 0.5. The x1
 * to y2 getters only rename the four edges.
 */
package crop

/**
 * A crop rectangle as fractions (0 to 1) of the image's width and height.
 */
data class CropInfo(
    val left: Float,
    @JvmField val top: Float,
    val right: Float,
    @JvmField val bottom: Float
) {
    fun width(): Float = right - left

    fun height(): Float = bottom - top

    // corner names used by the crop screen's extras ("picta.X1" ...)
    val x1: Float get() = left
    val y1: Float get() = top
    val x2: Float get() = right
    val y2: Float get() = bottom
}
