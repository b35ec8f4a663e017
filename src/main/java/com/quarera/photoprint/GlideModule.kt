/*
 * Configures Glide once for the app, through the module that Glide's annotation processor finds
 * via the annotation. applyOptions enlarges the memory cache and bitmap pool beyond what
 * MemorySizeCalculator suggests, attaches GlobalRequestListener to every request and enables debug
 * logging. registerComponents sends all GlideUrl loads through an OkHttp client with fixed connect
 * and read timeouts.
 */
package com.quarera.photoprint

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
  override fun applyOptions(context: Context, builder: GlideBuilder) {
    val memorySizeCalculator = MemorySizeCalculator.Builder(context)
      .build()

    val memoryCacheSize = memorySizeCalculator.memoryCacheSize
    val bitmapPoolSize = memorySizeCalculator.bitmapPoolSize
    // Both sizes are scaled by 1.3 and truncated by toLong; for example, a suggested
    // 100,000,000-byte cache becomes 130,000,000 bytes.
    builder.setMemoryCache(LruResourceCache((memoryCacheSize * 1.3).toLong()))
    builder.setBitmapPool(LruBitmapPool((bitmapPoolSize * 1.3).toLong()))

    // global request listener that reports failed image loads
    val listener = GlobalRequestListener(context)
    // A global listener runs alongside, not instead of, any listener added to a single request.
    builder.addGlobalRequestListener(listener)

    builder.setLogLevel(Log.DEBUG)
  }

  @SuppressLint("CheckResult")
  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    val builder = OkHttpClient.Builder()
    // A connect that takes longer than 15 seconds, or a read gap longer than 20 seconds, fails the
    // load and reaches GlobalRequestListener.onLoadFailed.
    builder.connectTimeout(15, TimeUnit.SECONDS)
    builder.readTimeout(20, TimeUnit.SECONDS)

    val client = builder.build()
    val factory = OkHttpUrlLoader.Factory(client)

    // Replaces the loaders already registered for GlideUrl, so every URL load goes through this
    // one.
    registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
  }
}
