package com.quarera.photoprint

import app.common.PreferencesStore
import timber.log.Timber
import tracking.TrackingService

/**
 * The Application: creates the app's managers and repositories once and hands them to the
 * activities, fragments, workers and services that read them from here.
 */
class PhotoPrintApp : BaseApplication() {

    lateinit var keyValueStorage: PreferencesStore

    // services: analytics and log upload
    lateinit var tracker: TrackingService
    val trackingService: TrackingService get() = tracker
    fun trackingService(): TrackingService = tracker
    fun eventTracker(): TrackingService = tracker

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
    }

    override fun restartWork() {}

    override fun stopWork() {}
}
