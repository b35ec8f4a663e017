/*
 * logEvent converts a map of arbitrary values into the Bundle Firebase expects, while the other
 * two methods send the Firebase standard view-item and purchase events built from their arguments.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Forwards the tracker's events to Firebase Analytics: every tracked event by its name with its
 * parameters, and the product and currency values that only analytics receives.
 */
class AnalyticsClient(private val context: Context) {

    /**
     * Resolved on first use, so building the client does not touch Firebase.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    fun logEvent(name: String, parameters: Map<String, Any?>) {
        val bundle = Bundle()
        // Whole numbers are widened to Long and Float to Double, while Booleans and any other
        // object are sent as their toString text; e.g. mapOf("n" to 3, "ok" to true) yields n=3L
        // and ok="true".
        parameters.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Boolean -> bundle.putString(key, value.toString())
                // A null value leaves its key out of the bundle instead of sending an empty value.
                null -> {}
                else -> bundle.putString(key, value.toString())
            }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun logProductValue(currency: String, productId: String, productName: String, value: Double) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putString(FirebaseAnalytics.Param.ITEM_ID, productId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
        })
    }

    fun logCurrencyValue(currency: String, value: Double) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
        })
    }
}
