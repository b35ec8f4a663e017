package com.quarera.photoprint

import app.common.PreferencesStore
import navigation.NavigationManager
import timber.log.Timber

/**
 * The Application: creates the app's managers and repositories once and hands them to the
 * activities, fragments, workers and services that read them from here.
 */
class PhotoPrintApp : BaseApplication() {

    lateinit var keyValueStorage: PreferencesStore

    // UI shell: the navigation service; it follows the activity in front.
    val navigationManager = NavigationManager()

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
        registerActivityLifecycleCallbacks(navigationManager) // UI shell
    }

    override fun restartWork() {}

    override fun stopWork() {}
}
