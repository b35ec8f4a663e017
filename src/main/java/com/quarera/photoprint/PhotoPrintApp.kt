package com.quarera.photoprint

import androidx.room.Room
import app.common.PreferencesStore
import app.local.FeaturesLocalSource
import app.local.FeaturesLocalSourceImpl
import com.quarera.photoprint.domain.local.AppDatabase
import datasource.CartLocalDataSource
import datasource.CartLocalDataSourceImpl
import local.LocalUploadImageDataSource
import local.LocalUploadImageDataSourceImpl
import order.local.OrderLocalDataSource
import order.local.OrderLocalDataSourceImpl
import timber.log.Timber

/**
 * The Application: creates the app's managers and repositories once and hands them to the
 * activities, fragments, workers and services that read them from here.
 */
class PhotoPrintApp : BaseApplication() {

    lateinit var keyValueStorage: PreferencesStore

    // storage: the Room database (schema 9, one file), the local data sources over its DAOs and the
    // preferences file, under the names their callers read.
    lateinit var database: AppDatabase
    lateinit var cartLocalDataSource: CartLocalDataSource
    lateinit var uploadImageLocalDataSource: LocalUploadImageDataSource
    lateinit var orderLocalDataSource: OrderLocalDataSource
    lateinit var featuresLocalSource: FeaturesLocalSource
    val preferences: PreferencesStore get() = keyValueStorage
    val preferencesStore: PreferencesStore get() = keyValueStorage

    private fun createStorage() {
        database = Room.databaseBuilder(this, AppDatabase::class.java, "photo_print.db").build()
        cartLocalDataSource = CartLocalDataSourceImpl(database.attributionDao())
        uploadImageLocalDataSource = LocalUploadImageDataSourceImpl(database.bordersDao())
        orderLocalDataSource = OrderLocalDataSourceImpl(database.couponSuggestionDao())
        featuresLocalSource = FeaturesLocalSourceImpl(database.couponDao())
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
        createStorage()
    }

    override fun restartWork() {}

    override fun stopWork() {}
}
