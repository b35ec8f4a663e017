/*
 * Classifies an install referrer string once per install and hands it to the matching
 * InstallRefererReporter routine. run first reads the reporter's preferences, and a stored
 * "install_tracker" key means the install was already attributed, so nothing happens. Otherwise
 * the when-branches are tried top to bottom and the first match wins, so their order decides the
 * outcome. Any throwable from a branch is logged, recorded in Crashlytics and turned into a
 * failed-attribution report.
 */
package app.attribution

import com.quarera.photoprint.domain.model.AttributionDomainModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class AttributeInstallCoroutine(
    private val reporter: InstallRefererReporter,
    private val referrer: String
) {

    suspend fun run() {
        val attributed = reporter.prefs.preferences.contains("install_tracker")
        Logger.info("attribute install ")
        if (!attributed) {
            try {
                when {
                    referrer == "utm_source=google-play&utm_medium=organic" -> {
                        val installAttribution = AttributionDomainModel(
                            networkName = "Organic",
                            trackerName = "Organic"
                        )
                        reporter.reportInstall(referrer, installAttribution)
                    }
                    referrer.contains("utm_source=PhotoPrint") -> {
                        reporter.attributePhotoPrint(referrer)
                    }
                    // Only referrers holding network, campaign and gclid reach these two branches,
                    // and the keyword test splits them between UAC (no keyword) and AdWords
                    // (keyword). These are plain substring checks, so a "campaignid" key also
                    // satisfies "campaign".
                    referrer.contains("network") && referrer.contains("campaign")
                            && referrer.contains("gclid") && !referrer.contains("keyword")
                    -> {
                        reporter.attributeGoogleUac(referrer)
                    }
                    referrer.contains("network") && referrer.contains("campaign")
                            && referrer.contains("gclid") && referrer.contains("keyword")
                    -> {
                        reporter.attributeGoogleAdWords(referrer)
                    }
                    referrer.contains("utm_source=google&utm_medium=organic") -> {
                        reporter.attributeGoogleOrganic(referrer)
                    }
                    referrer.startsWith("clickid=") -> {
                        // replace drops every "clickid=" occurrence, so "clickid=abc" gives the
                        // campaign name "abc".
                        val comingFrom = referrer.replace("clickid=", "")
                        reporter.reportInstall(referrer, referrerTracker(comingFrom))
                    }
                    else -> reporter.initAdjust(referrer = null)
                }
            } catch (ex: Throwable) {
                Logger.error("report install failed :" + ex.message)
                // record the failure as a non-fatal error report
                FirebaseCrashlytics.getInstance().recordException(ex)
                reporter.attributionInstallFailed("report install failed :" + ex.message)
            }
        }
    }
}

internal fun referrerTracker(comingFrom: String) = AttributionDomainModel(
    networkName = "Impact",
    campaignName = comingFrom,
    trackerName = "Impact"
)
