/*
 * Handles Firebase Cloud Messaging callbacks. onCreate takes the token repository and the tracking
 * helpers from the application object and opens an IO coroutine scope; both callbacks rely on
 * these fields, and onDestroy cancels the scope. A refreshed token is saved locally and registered
 * with the server unless the server already reports it, then marked as registered locally. An
 * incoming message updates tracking, and only the order_status push type posts a notification that
 * opens MainActivity with the payload attached as JSON.
 */
package com.quarera.photoprint.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quarera.photoprint.PhotoPrintApp
import app.image.Result
import domain.model.FcmToken
import repository.FcmTokenRemoteRepository
import logging.Logger2
import tracking.TrackingService
import tracking.VersionTracker
import com.quarera.photoprint.ui.MainActivity
import util.toJsonOrNull
import com.quarera.photoprint.walmart.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FcmMessageService : FirebaseMessagingService() {

    private val COLOR_RED = Color.RED

    companion object{
        /**
         * Android reads this as alternating off and on durations in milliseconds: wait 100,
         * vibrate 200, pause 300, vibrate 400, pause 500.
         */
        val VIBRATION_PATTERN = longArrayOf(100, 200, 300, 400, 500)
    }

    lateinit var tracker: TrackingService
    lateinit var trackerHelper: VersionTracker

    private lateinit var serviceScope: CoroutineScope
    private lateinit var repository: FcmTokenRemoteRepository

    /**
     * See documentation for [FirebaseMessagingService.onNewToken]
     */
    override fun onNewToken(token: String) {
        Logger2.instance.log("refreshed token received: $token")
        // The work runs in the service scope, so the callback returns at once; the work is dropped
        // if the service is destroyed first.
        serviceScope.launch {
            tracker.sendScreenEvent(token)

            // A failed local save only logs a warning, and the server steps below still run.
            val saveTokenResult = repository.saveTokenLocally(token)

            if (saveTokenResult is Result.Success){
                Logger2.instance.log("token saved in local storage ")
            }

            if (saveTokenResult is Result.Failure){
                Logger2.instance.warn("token failed to save in local storage")
            }

            withContext(Dispatchers.IO) {

                val isTokenRegistered = repository.isTokenRegisteredOnServer(token)

                // Only an explicit true skips registration; false or null data goes on to register
                // the token.
                if (isTokenRegistered.data == true) {
                    Logger2.instance.log("token already registered on server")
                    return@withContext
                }

                when (val result = repository.registerTokenOnServer(FcmToken(type = "fcm", token = token))) {
                    is Result.Success ->  {
                        Logger2.instance.log("token registered on server")
                        // The token is marked as registered locally only after the server has
                        // accepted it.
                        val setTokenIsRegisterResult = repository.setTokenRegistered(token)

                        if (setTokenIsRegisterResult is Result.Success){
                            Logger2.instance.log("token set token is registered in local storage")
                        }

                        if (setTokenIsRegisterResult is Result.Failure){
                            Logger2.instance.warn("token failed to set token is registered in local storage: ${setTokenIsRegisterResult.throwable}")
                        }
                    }
                    is Result.Failure ->  Logger2.instance.log("token failed to register: ${result.throwable}")
                    is Result.Progress -> Unit
                }
            }
        }
    }

    /**
     * See documentation for [FirebaseMessagingService.onMessageReceived]
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Logger2.instance.log("notification received: ${message.data}")

        val data = message.data

        // Called on each message, before sdkVersion is read.
        trackerHelper.initialize()
        val osName: String = Build.VERSION.RELEASE
        val sdkVersion: String = trackerHelper.sdkVersion

        // The whole payload map goes to the tracker together with the OS release and the SDK
        // version, and then the session is cleared.
        tracker.setUserProperties(osName, sdkVersion, data)
        tracker.clearSession()

        // A payload without a "push_type" key falls through to the unsupported branch.
        if (data["push_type"] == "order_status"){
            // The payload's "title" value becomes the notification body; if it is absent, the body
            // is null while the title is still the app name.
            val bodyText = data["title"]

            // CLEAR_TOP brings an existing MainActivity to the top instead of stacking another;
            // the extras mark the launch as coming from a notification and carry the payload.
            val orderStatusIntent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("notification_source", true)

                val moshi: Moshi = PhotoPrintApp.moshi

                // This map adapter from the app-wide Moshi instance turns the payload into a JSON
                // object string such as {"push_type":"order_status","title":"..."}.
                val adapter: JsonAdapter<Map<String, String>> = moshi.adapter(
                    Types.newParameterizedType(
                        MutableMap::class.java,
                        String::class.java,
                        String::class.java)
                )

                putExtra("notification_data", adapter.toJsonOrNull(data))
            }

            // FLAG_ONE_SHOT lets the intent be sent only once, and FLAG_IMMUTABLE is required for
            // PendingIntents on newer Android versions.
            // The request code follows the payload, so a newer push does not get the still-pending
            // intent of an older one with its extras.
            val orderStatusPendingIntent = PendingIntent.getActivity(
                this,
                data.hashCode(),
                orderStatusIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
            )

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // From Android O on, notifications need a channel, so lights and vibration are set on
            // the channel there; older versions take them from the builder.
            val notifyBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val id = "orderStatusNotificationChannel"

                val channel = NotificationChannel(id, "Order Status Notification", NotificationManager.IMPORTANCE_DEFAULT)
                channel.description = "Order Status Notification"
                channel.enableLights(true)
                channel.lightColor = COLOR_RED
                channel.enableVibration(true)
                channel.vibrationPattern = VIBRATION_PATTERN

                // Creating a channel that already exists does not reset its importance, lights or
                // vibration, so later edits to these settings do not reach devices that already
                // have the channel.
                notificationManager.createNotificationChannel(channel)
                NotificationCompat.Builder(application, id)
            } else {
                // Below O the channel id argument is not used, so the package name only fills the
                // parameter; the lights blink 3000 ms on and 3000 ms off.
                NotificationCompat.Builder(application, packageName)
                    .also { it.setLights(COLOR_RED, 3000, 3000) }
                    .also { it.setVibrate(VIBRATION_PATTERN) }
            }

            notifyBuilder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(bodyText)
                .setAutoCancel(true)
                .setContentIntent(orderStatusPendingIntent)

            // The fixed id 0 means each new order-status notification replaces the one still
            // shown.
            notificationManager.notify(0, notifyBuilder.build())

        } else if (data["push_type"] == "campaign"){
            // Campaign pushes are logged and otherwise dropped.
            Logger2.instance.warn("notification push_type campaign not supported yet")
        } else {
            Logger2.instance.warn("notification push_type not supported yet")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Casting applicationContext requires the app's Application class to be PhotoPrintApp;
        // these fields must be set before either message callback runs.
        repository = (applicationContext as PhotoPrintApp).fcmTokenRepository
        tracker = (applicationContext as PhotoPrintApp).tracker
        trackerHelper = (applicationContext as PhotoPrintApp).trackerHelper
        // SupervisorJob keeps one failed token coroutine from cancelling the scope for later ones.
        serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
    }
}
