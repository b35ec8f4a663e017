package dimens

import android.content.res.Resources

/** Density-independent pixels to pixels on this device. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
