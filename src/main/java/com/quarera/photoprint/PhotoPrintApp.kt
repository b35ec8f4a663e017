package com.quarera.photoprint

import app.common.PreferencesStore
import smartlook.SmartlookActivator
import smartlook.SmartlookManager
import smartlook.SmartlookManagerImpl
import timber.log.Timber

/**
 * The Application: creates the app's managers and repositories once and hands them to the
 * activities, fragments, workers and services that read them from here.
 */
class PhotoPrintApp : BaseApplication() {

    lateinit var keyValueStorage: PreferencesStore

    // libs (issue 15): session recording over the app's copy of the recording SDK; the
    // screen_recording feature switches it through smartlookActivator.
    val smartlookManager: SmartlookManager by lazy {
        SmartlookManagerImpl(this, keyValueStorage).also { it.setUp() }
    }
    val smartlookActivator: SmartlookActivator by lazy { SmartlookActivator(smartlookManager) }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
    }

    override fun restartWork() {}

    override fun stopWork() {}
}
