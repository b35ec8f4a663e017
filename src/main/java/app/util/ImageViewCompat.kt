/*
 * Looks the drawable up with the ImageView's own context and sets it directly; the zero check
 * keeps 0 away from AppCompatResources.getDrawable.
 */
package app.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Sets a drawable resource through AppCompat, so vector drawables load on every API level; 0 clears
 * the image like ImageView.setImageResource(0).
 */
fun ImageView.setImageDrawableCompat(@DrawableRes resId: Int) {
    setImageDrawable(if (resId == 0) null else AppCompatResources.getDrawable(context, resId))
}
