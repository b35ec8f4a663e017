/*
 * Base activity that copies shared services from the application object into fields in onCreate,
 * so subclasses can use them after calling super.onCreate. Between onStart and onStop it also
 * listens for network changes through a NetworkChangeDetector. The detector registers a network
 * callback and adds this activity to its callbacks list, and onStop undoes both. The default
 * onNetworkChanged only logs the new state.
 */
package app.ui

import android.net.NetworkRequest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cart3.CartManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.PhotoPrintApp
import app.image.NetworkChangeDetector
import app.remoteconfig.AppComponent
import logging.Logger
import navigation.NavigationManager
import products.ProductsManager
import app.common.PreferencesStore
import tracking.TrackingService

abstract class AppActivity : AppCompatActivity(), NetworkChangeDetector.NetworkChangeListener {

    lateinit var keyValueStorage: PreferencesStore
    lateinit var navigationManager: NavigationManager
    private lateinit var versionChecker: ProductsManager
    private lateinit var featureFlags: AppComponent
    lateinit var cartManager: CartManager
    private lateinit var connectivityManager: NetworkChangeDetector

    lateinit var tracker: TrackingService
    lateinit var app: PhotoPrintApp

    override fun onNetworkChanged(isConnected: Boolean) {
        Logger.log("onConnectivityChanged: isConnected $isConnected")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application class isn't PhotoPrintApp.
        app = applicationContext as PhotoPrintApp
        keyValueStorage = app.keyValueStorage
        navigationManager = app.navigationManager
        versionChecker = app.versionChecker
        featureFlags = app.featureFlags
        // fails fast when the force update manager is not initialized yet
        app.forceUpdateManager
        cartManager = app.cartManager
        // One detector per activity instance, created here and reused across every start and stop
        // cycle.
        connectivityManager = NetworkChangeDetector(app)
        tracker = app.tracker
    }

    override fun onStart() {
        super.onStart()
        with(connectivityManager) {
            // Inside with, this is the detector, so the detector itself is passed as the network
            // callback.
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), this)
            callbacks.add(this@AppActivity)
        }
    }

    override fun onStop() {
        with(connectivityManager) {
            // Unregistering can throw, for example when the callback was never registered.
            // Catching it still lets the activity be removed from callbacks and super.onStop run.
            try {
                connectivityManager.unregisterNetworkCallback(this)
            } catch (e: Throwable) {
                Logger.error(e, "safeExecute")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            callbacks.remove(this@AppActivity)
        }
        super.onStop()
    }
}
