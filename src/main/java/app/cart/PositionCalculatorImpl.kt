package app.cart

import util.roundToDecimalsFloat

class PositionCalculatorImpl : PositionCalculator {

    override fun calculatePosition(
        endX: Float,
        endY: Float,
        previousStartX: Float?,
        previousSpanX: Float?,
        previousStartY: Float?,
        previousSpanY: Float?,
        isPreviousVertical: Boolean?
    ): Pair<Float, Float> {
        // Calculate the end X and Y of the previous element, offset by the given end position
        val previousEndX = if (previousStartX != null && previousSpanX != null && previousStartY != null && previousSpanY != null) {
            // Previous start plus offset plus span, rounded to one decimal: start 1.0, end 0.5,
            // span 2.0 gives 3.5.
            roundToDecimalsFloat(previousStartX + endX + previousSpanX, 1) to roundToDecimalsFloat(previousStartY + endY + previousSpanY, 1)
        } else {
            // Without complete previous data the offsets themselves are the position.
            endX to endY
        }

        // Swap values only if the previous item is explicitly not vertical
        val swapAxes = isPreviousVertical == false
        // A null orientation counts as vertical, so axes swap only when it is false.
        val startX = if (swapAxes) previousEndX.second else previousEndX.first
        val startY = if (swapAxes) previousEndX.first else previousEndX.second

        return startX to startY
    }
}
