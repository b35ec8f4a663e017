/*
 * Applies feature entries one by one in list order and acts only on the Smartlook type. For that
 * type it reports an open event with the feature and variant ids, then switches the Smartlook
 * activator on or off according to availability.
 */
package app.features

import logging.Logger2
import smartlook.SmartlookActivator
import tracking.TrackingService

class FeaturesHelper(
    private val trackingService: TrackingService,
    private val smartlookActivator: SmartlookActivator
) {

    suspend fun handleFeatures(features: List<Feature>) {
        features.forEach { handleFeature(it) }
    }

    suspend fun handleFeature(feature: Feature) {
        when (feature.type) {
            FeatureType.SMARTLOOK -> {
                // The event is sent for every Smartlook entry, before the switch, whether or not
                // the entry is available.
                trackingService.sendOpenEvent(feature.featureId, feature.variantId)
                if (feature.available) {
                    smartlookActivator.activate()
                    Logger2.info("features: ${feature.type} activating")
                } else {
                    smartlookActivator.deactivate()
                    Logger2.info("features: ${feature.type} deactivating")
                }
            }
            else -> {}
        }
    }
}
