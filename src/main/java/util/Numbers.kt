package util

import kotlin.math.round

/** Rounds half up at the given decimal place: roundToDecimalsFloat(2.25f, 1) is 2.3f. */
fun roundToDecimalsFloat(value: Float, digits: Int): Float {
    var multiplier = 1.0f
    repeat(digits) { multiplier *= 10 }
    return round(value * multiplier) / multiplier
}
