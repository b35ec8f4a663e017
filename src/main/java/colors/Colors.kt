/*
 * Groups colour helpers under Colors.Tint. resolve reads through ContextCompat, which resolves the
 * colour for the given context's configuration and theme.
 */
package colors

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object Colors {
    object Tint {
        /** The colour of a colour resource; 0 (no resource given) is no tint. */
        @ColorInt
        fun resolve(context: Context, @ColorRes colorRes: Int): Int =
            if (colorRes == 0) 0 else ContextCompat.getColor(context, colorRes)
    }
}
