package com.quarera.photoprint

import app.common.PreferencesStore
import app.crash.CrashHandler
import app.crash.ServiceHolder
import app.image.DeviceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
    lateinit var deviceManager: DeviceManager

    /**
     * No Firebase project exists for this build: FirebaseApp is initialised from local options (a
     * placeholder application and project id); nothing reaches the network from them.
     */
    private fun createServices() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setProjectId("photoprint-local")
                .setApiKey("local-placeholder-key")
                .build())
        }
        deviceManager = DeviceManager(this, keyValueStorage)
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(ServiceHolder(deviceManager, keyValueStorage), Thread.getDefaultUncaughtExceptionHandler()))
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
        createServices()
    }

    override fun restartWork() {}

    override fun stopWork() {}
}
