// The cart-item checks of app.utils.AppUtils, which Java callers reach as AppUtils.hasStandardAspectRatio;
// the rest of AppUtils.kt stays out of the build (see README).
@file:JvmName("AppUtils")

package app.utils

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import app.cart2.CartItemDomainModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import app.util.MiscUtils

/**
 * Returns true when the width-to-height ratio, rounded to one decimal, lies within 0.9..1.1.
 */
fun CartItemDomainModel.hasStandardAspectRatio(): Boolean {
    // A zero side would make the ratio zero or infinite, so it is rejected first.
    if (this.imageWidth == 0 || this.imageHeight == 0) return false

    // Rounding first widens the band: 1.14 becomes 1.1 and passes, while 1.15 rounds to 1.2
    // (or 1.1 depending on roundToDecimals) at the edge.
    val ratio: Double = MiscUtils.roundToDecimals(this.imageWidth / this.imageHeight.toDouble(), 1)
    // The ratio is computed in Double because the height is converted first, so 1500 by 1000 is
    // 1.5 and not the Int quotient 1. Example: 1000 by 1000 gives 1.0 and passes; 2000 by 1000
    // gives 2.0 and fails.
    return when {
        0.9 <= ratio && ratio <= 1.1 -> true
        else -> false
    }
}

/** Whether the item's image can still be read; read errors are reported, not thrown. */
fun CartItemDomainModel.isImageReadable(context: Context): Boolean {
    // Stays false unless a check succeeds, so any thrown error yields false.
    var result = false

    // From Q a full bitmap decode of the URI is the test; before Q only file existence of the
    // path is checked.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            // On this branch imagePath is parsed as a URI; on the other branch it is used as a
            // file system path.
            val uri = Uri.parse(this.imagePath)
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            // The bitmap is discarded; only whether the full decode finishes matters.
            ImageDecoder.decodeBitmap(source)
            result = true
        } catch (e: Throwable) {
            // Catching Throwable also covers errors such as running out of memory while decoding;
            // the error is reported and the answer stays false.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    } else {
        try {
            // exists only shows that something is at the path, not that it decodes.
            result = File(this.imagePath).exists()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    return result
}
