package com.quarera.photoprint

import app.common.PreferencesStore
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * The Application: creates the app's managers and repositories once and hands them to the
 * activities, fragments, workers and services that read them from here.
 */
class PhotoPrintApp : BaseApplication() {

    lateinit var keyValueStorage: PreferencesStore

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
    }

    override fun restartWork() {}

    override fun stopWork() {}

    // core: the one Moshi instance the program reads and writes JSON with; it finds each model's
    // generated XxxJsonAdapter through the model's @JsonClass annotation.
    companion object {
        @JvmStatic
        val moshi: Moshi = Moshi.Builder().build()
    }
}
