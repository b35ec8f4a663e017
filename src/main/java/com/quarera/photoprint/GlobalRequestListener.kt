/*
 * Observes every Glide request. On failure it logs the model and exception and, when the context
 * is PhotoPrintApp, also reports both to its event tracker. Both callbacks return false, so Glide
 * still hands results and error placeholders to the target.
 */
package com.quarera.photoprint

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.Logger2

class GlobalRequestListener(private val context: Context) : RequestListener<Any> {
  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Any>,
    isFirstResource: Boolean
  ): Boolean {
    if (context is PhotoPrintApp)
      context.eventTracker().trackImageLoadFailed("$model","$e")

    Logger2.logger.error("globalRequestListener: failed: $model, $e")
    // False means the failure is not consumed here, so the target still shows its error drawable.
    return false
  }

  override fun onResourceReady(
    resource: Any,
    model: Any,
    target: Target<Any>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    return false
  }
}
