/*
 * Adjust's attribution reaches the app through AttributionListener, which turns it into an
 * AttributionDomainModel and hands it to whatever callback onAttribution holds at that moment.
 * LifecycleCallbacks, once registered with the Application, reports activity resume and pause to
 * Adjust.
 */
package adjust

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.PreferencesStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.OnAttributionChangedListener
import com.quarera.photoprint.domain.model.AttributionDomainModel

/**
 * The app's hold on the Adjust SDK: its configuration, the attribution Adjust reports for a referrer
 * the app could not classify, and the activity callbacks Adjust's session tracking needs.
 */
class AdjustTracker(val context: Application, val prefs: PreferencesStore) {
    /**
     * Starts null; the class itself never sets it.
     */
    var config: AdjustConfig? = null

    /** Receives Adjust's attribution, as the model the backend is sent. */
    var onAttribution: ((AttributionDomainModel) -> Unit)? = null

    /**
     * Market and referrer are fixed when the listener is built and copied into every model it
     * sends.
     */
    class AttributionListener(
        private val tracker: AdjustTracker,
        private val market: String,
        private val referrer: String?
    ) : OnAttributionChangedListener {
        override fun onAttributionChanged(attribution: AdjustAttribution?) {
            // A null attribution sends nothing, and with no onAttribution set the call is skipped
            // too.
            attribution ?: return
            // Missing network and tracker names become empty strings, while campaign and tracker
            // token pass through as they are, possibly null.
            tracker.onAttribution?.invoke(
                AttributionDomainModel(
                    market = market,
                    networkName = attribution.network.orEmpty(),
                    campaignName = attribution.campaign,
                    tracker = attribution.trackerToken,
                    trackerName = attribution.trackerName.orEmpty(),
                    referrer = referrer
                )
            )
        }
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Resume and pause drive Adjust's session tracking; the other callbacks are empty because
         * the interface requires them.
         */
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
