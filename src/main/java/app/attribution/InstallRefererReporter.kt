/*
 * Turns a classified install referrer into an attribution record, posts it through
 * AttributionRepository and, on success, marks the install as done. Each attributeX parser splits
 * the referrer on "&", picks known keys, builds an AttributionDomainModel and passes it to
 * reportInstall, which sets market and referrer before posting. The "install_tracker" preference
 * key is the shared done-marker: its presence, not its value, stops AttributeInstallCoroutine and
 * attributionInstallFailed from reporting again. Failure and progress results are ignored, which
 * leaves the key unset. initAdjust is the fallback that starts the Adjust SDK instead.
 */
package app.attribution

import app.common.PreferencesStore
import com.quarera.photoprint.domain.model.AttributionDomainModel
import com.quarera.photoprint.tracking.Attribution
import adjust.AdjustTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AttributionRepository
import logging.Logger
import app.image.Result
import tracking.TrackingService
import tracking.VersionTracker
import java.util.regex.Pattern

class InstallRefererReporter(
    val prefs: PreferencesStore,
    val adjustTracker: AdjustTracker,
    val backend: TrackingService,
    val deviceInfo: VersionTracker,
    val attributionRepository: AttributionRepository,
    val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun initAdjust(referrer: String?) {
        // Reads adjustTracker.prefs rather than prefs, and Adjust is started only if
        // "install_tracker" is absent there.
        val attributedAdjust = adjustTracker.prefs.hasKey("install_tracker")
        if (!attributedAdjust) {
            val context = adjustTracker.context.applicationContext
            val adjustConfig = AdjustConfig(context, "ADJUST_APP_TOKEN", "production")
            adjustConfig.setSendInBackground(true)
            // The config is stored on the tracker because Adjust.onCreate below is handed
            // adjustTracker.config rather than the local value.
            adjustTracker.config = adjustConfig

            // The listener receives the referrer, which is null when this is called from the else
            // branch of AttributeInstallCoroutine.
            adjustConfig.setOnAttributionChangedListener(AdjustTracker.AttributionListener(adjustTracker, market = "Google", referrer))
            Adjust.onCreate(adjustTracker.config)
            adjustTracker.context.registerActivityLifecycleCallbacks(AdjustTracker.LifecycleCallbacks())
            adjustTracker.prefs.putFlag("attributedViaAdjust", true)
        }
    }

    // services: the referrer read by InstallReferrerHandler, classified once per install
    fun initAttributionAndAdjust(referrer: String) {
        // Runs off the caller's thread on ioDispatcher, and the returned Job is not kept, so
        // callers cannot wait for or cancel this classification.
        coroutineScope.launch(ioDispatcher) { AttributeInstallCoroutine(this@InstallRefererReporter, referrer).run() }
    }

    internal fun attributionInstallFailed(errorMessage: String) {
        coroutineScope.launch(ioDispatcher) {
            // The key is read again inside the coroutine, so nothing is posted if an attribution
            // has been stored by the time this coroutine runs.
            val attributed = prefs.preferences.contains("install_tracker")
            Logger.info("attribute install failed")
            if (!attributed) {
                val installAttributionFailed = AttributionDomainModel(
                    networkName = "No Referrer",
                    trackerName = "No Referrer"
                )
                // The error message travels in the referrer parameter and ends up only in the
                // query event, not in the posted model.
                reportInstallFailed(installAttributionFailed, errorMessage)
            }
        }
    }

    private suspend fun reportInstallFailed(attribution: AttributionDomainModel, referrer: String) {
        attribution.market = "Google"
        Logger.info("reportInstallFailed attribution: $attribution")

        when (attributionRepository.attribute(attribution)) {
            is Result.Success -> {
                // An empty value still marks the install as attributed, since the readers test
                // contains rather than the stored value.
                prefs.putString("install_tracker", "")
                Logger.info("reportInstallFailed: attribution posted")
                backend.sendQueryEvent("Attribution failed: $referrer")
            }
            is Result.Failure -> {}
            is Result.Progress -> {}
        }
    }

    internal suspend fun reportInstall(referrer: String, attribution: AttributionDomainModel) {
        attribution.market = "Google"
        attribution.referrer = referrer
        Logger.info("reportInstall attribution: $attribution")

        when (attributionRepository.attribute(attribution)) {
            is Result.Success -> {
                // Stores the raw referrer as the done-marker. A Failure result skips this, so the
                // install stays unattributed.
                prefs.putString("install_tracker", referrer)
                Logger.info("reportInstall: attribution posted")
                val appInfo = deviceInfo.getSdkVersion()
                backend.sendAttributionDefaults(
                    appInfo,
                    Attribution(market = attribution.market,
                        networkName = attribution.networkName,
                        campaignName = attribution.campaignName,
                        tracker = attribution.tracker,
                        trackerName = attribution.trackerName,
                        referrer = attribution.referrer
                    ),
                    referrer = referrer)
            }
            is Result.Failure -> {}
            is Result.Progress -> {}
        }
    }

    internal suspend fun attributeGoogleAdWords(referrer: String) {
        var campaignId: String? = null
        var creative: String? = null
        var keyword: String? = null
        // Each &-separated token is matched whole, so only tokens starting with the key are taken.
        // A repeated key keeps its last value, and a missing one stays null and prints as "null".
        // Example: "campaignid=12&creative=34&keyword=shoes" gives campaignName "Search (12)" and
        // trackerName "Google AdWords Search::Search::12::34::shoes".
        referrer.split("&").forEach {
            if (Pattern.compile("campaignid=(.*?)").matcher(it).matches()) {
                campaignId = it.replace("campaignid=", "")
            }
            if (Pattern.compile("creative=(.*?)").matcher(it).matches()) {
                creative = it.replace("creative=", "")
            }
            if (Pattern.compile("keyword=(.*?)").matcher(it).matches()) {
                keyword = it.replace("keyword=", "")
            }
        }
        val installAttribution = AttributionDomainModel(
            networkName = "Google AdWords Search",
            campaignName = "Search ($campaignId)",
            trackerName = "Google AdWords Search::Search::$campaignId::$creative::$keyword"
        )
        reportInstall(referrer, installAttribution)
    }

    internal suspend fun attributeGoogleOrganic(referrer: String) {
        var term: String? = null
        // Without a utm_term token, the campaign name is null and the tracker name ends in
        // "::null".
        referrer.split("&").forEach {
            if (Pattern.compile("utm_term=(.*?)").matcher(it).matches()) {
                term = it.replace("utm_term=", "")
            }
        }
        val installAttribution = AttributionDomainModel(
            networkName = "Google Organic Search",
            campaignName = term,
            trackerName = "Google Organic Search::$term"
        )
        reportInstall(referrer, installAttribution)
    }

    internal suspend fun attributeGoogleUac(referrer: String) {
        var campaignId: String? = null
        var network = "Search"
        // Network codes map d to Display, g to Search and s to YouTube, and any other value keeps
        // the default Search. Example: "network=s&campaignid=77&gclid=x" gives campaignName
        // "YouTube (77)" and trackerName "Google Universal App Campaigns::YouTube::77".
        referrer.split("&").forEach { tag ->
            if (Pattern.compile("network=(.*?)").matcher(tag).matches()) {
                val withoutTag = tag.replace("network=", "")
                if (withoutTag.isNotEmpty() && withoutTag == "d") network = "Display"
                if (withoutTag.isNotEmpty() && withoutTag == "g") network = "Search"
                if (withoutTag.isNotEmpty() && withoutTag == "s") network = "YouTube"
            }
            if (Pattern.compile("campaignid=(.*?)").matcher(tag).matches()) {
                campaignId = tag.replace("campaignid=", "")
            }
        }
        val installAttribution = AttributionDomainModel(
            networkName = "Google Universal App Campaigns",
            campaignName = "$network ($campaignId)",
            trackerName = "Google Universal App Campaigns::$network::$campaignId"
        )
        reportInstall(referrer, installAttribution)
    }

    internal suspend fun attributePhotoPrint(referrer: String) {
        var term: String? = null
        // Only utm_campaign is read, so "utm_source=PhotoPrint&utm_campaign=spring" yields
        // trackerName "PhotoPrint::spring".
        referrer.split("&").forEach {
            if (Pattern.compile("utm_campaign=(.*?)").matcher(it).matches()) {
                term = it.replace("utm_campaign=", "")
            }
        }
        val installAttribution = AttributionDomainModel(
            networkName = "PhotoPrint",
            campaignName = term,
            trackerName = "PhotoPrint::$term"
        )
        reportInstall(referrer, installAttribution)
    }
}
