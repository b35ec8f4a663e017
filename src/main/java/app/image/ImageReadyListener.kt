/*
 * A Glide listener that runs onReady when a bitmap is ready. Both callbacks return false, so Glide
 * still delivers the bitmap or the failure to its target.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageReadyListener(private val onReady: () -> Unit) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onReady.invoke()
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load never invokes onReady.
        return false
    }
}
