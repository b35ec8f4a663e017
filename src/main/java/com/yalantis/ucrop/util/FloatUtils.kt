package com.yalantis.ucrop.util

/**
 * Float helpers of the app's uCrop additions.
 */
object FloatUtils {
    /** a / b, or 0 when b is 0 (an empty side gives no aspect ratio). */
    @JvmStatic
    fun divide(a: Float, b: Float): Float = if (b == 0f) 0f else a / b
}
