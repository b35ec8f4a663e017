package app.cart

/**
 * Interface for calculating grid item position based on previous element.
 */
interface PositionCalculator {
    /**
     * All previous-element values are optional; unless all four coordinates are given, only the
     * end offsets are used.
     */
    fun calculatePosition(
        endX: Float,
        endY: Float,
        previousStartX: Float? = null,
        previousSpanX: Float? = null,
        previousStartY: Float? = null,
        previousSpanY: Float? = null,
        isPreviousVertical: Boolean? = null,
    ): Pair<Float, Float>
}
