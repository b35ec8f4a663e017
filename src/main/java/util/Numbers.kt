/*
 * Halves round toward positive infinity, so -1.25f at one digit becomes -1.2f; zero or negative
 * digits round to a whole number.
 */
package util

import kotlin.math.floor

/** Rounds half up at the given decimal place: roundToDecimalsFloat(2.25f, 1) is 2.3f. */
fun roundToDecimalsFloat(value: Float, digits: Int): Float {
    var multiplier = 1.0f
    repeat(digits) { multiplier *= 10 }
    val scaled = value * multiplier
    val whole = floor(scaled)
    return (if (scaled - whole >= 0.5f) whole + 1 else whole) / multiplier
}
