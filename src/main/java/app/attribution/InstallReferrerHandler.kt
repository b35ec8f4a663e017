/*
 * Reads the Play install referrer and passes the outcome to an InstallRefererReporter. Building
 * the handler opens the connection; the client then calls onInstallReferrerSetupFinished, which
 * goes on only when VersionTracker reports launch state 1. A successful read sends the referrer
 * string to initAttributionAndAdjust, an unsupported feature falls back to initAdjust(null), and
 * every other outcome goes to attributionInstallFailed.
 */
package app.attribution

import android.app.Application
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tracking.VersionTracker

class InstallReferrerHandler(
    application: Application,
    private val launchStateProvider: VersionTracker,
    private val callback: InstallRefererReporter
) : InstallReferrerStateListener {

    /**
     * Must stay declared above the init block, since initialisers and init blocks run in source
     * order and startConnection needs client already built.
     */
    private var client: InstallReferrerClient =
        InstallReferrerClient.newBuilder(application.applicationContext).build()

    init {
        client.startConnection(this)
    }

    /**
     * Only this method ends the connection, so it runs after an OK read or FEATURE_NOT_SUPPORTED,
     * not after the failure branches.
     */
    private fun handleReferrerDetails(details: ReferrerDetails?) {
        if (details != null) {
            callback.initAttributionAndAdjust(details.installReferrer)
        } else {
            callback.initAdjust(null)
        }
        client.endConnection()
    }

    override fun onInstallReferrerSetupFinished(@InstallReferrerClient.InstallReferrerResponse responseCode: Int) {
        val launchStateData = launchStateProvider.installedVersionState()
        val log = Logger2.log
        log.info("launchStateData : $launchStateData")
        // Only launch state 1 goes on to read the referrer
        if (launchStateData != 1) {
            return
        }
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    log.info("InstallReferrer connected")
                    handleReferrerDetails(client.installReferrer)
                } catch (ex: RemoteException) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    val reason = "install referrer remote exception thrown: ${ex.message}"
                    callback.attributionInstallFailed(reason)
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                log.warn("InstallReferrer not supported")
                handleReferrerDetails(null)
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                log.warn("Unable to connect to the service")
                callback.attributionInstallFailed("install referrer service unavailable")
            }
            else -> {
                log.warn("responseCode not found.")
                val reason = "install referrer response code not found: $responseCode"
                callback.attributionInstallFailed(reason)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
