/*
 * Ties a coroutine scope to the whole process's lifecycle rather than to one screen. onCreate
 * registers the application with ProcessLifecycleOwner, so ON_STOP calls stopWork and then cancels
 * the current scope, and ON_START installs a fresh scope before calling restartWork. Subclasses
 * should read scope again after each restart, because coroutines launched into a cancelled scope
 * never run.
 */
package com.quarera.photoprint

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import logging.Logger2

abstract class BaseApplication : Application(), LifecycleObserver {
  /**
   * SupervisorJob keeps one failed child from cancelling its siblings; the whole property is
   * swapped for a new scope on every foreground entry.
   */
  var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private fun onEnterBackground() {
    Logger2.logger.info("app enters background")

    stopWork()

    // Runs after stopWork, so stopWork can still use the scope while it shuts work down.
    scope.cancel()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private fun onEnterForeground() {
    val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // The new scope must be assigned before restartWork, since a cancelled scope cannot be
    // restarted and restartWork would otherwise launch into it.
    scope = newScope

    Logger2.logger.info("app enters foreground: ${newScope.isActive}")

    restartWork()
  }

  /**
   * Called when the app returns to the foreground.
   */
  abstract fun restartWork()

  /**
   * Called when the app goes to the background.
   */
  abstract fun stopWork()

  override fun onCreate() {
    super.onCreate()
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }
}
