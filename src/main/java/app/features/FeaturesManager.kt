/*
 * Turns feature records from FeaturesRepository into Feature objects and publishes them through
 * featuresLiveData, first from the local copy and then from a remote refresh. refreshFeatures
 * posts a page value, loads local features, fetches remote ones, passes the parsed list and a list
 * of disabled features to featureStore, and finally posts the parsed list. Construction registers
 * an observer, built with this instance, on the remote config data.
 */
package app.features

import androidx.lifecycle.MutableLiveData
import app.remoteconfig.AppComponent
import app.features2.FeaturesRepository
import app.image.Result
import app.logging.Features
import app.util.MiscUtils
import domain.model.FeaturesDomainModel

class FeaturesManager(
    appComponent: AppComponent,
    private val featureSource: FeaturesRepository,
    private val featureStore: FeaturesHelper
) {
    companion object {
        /**
         * Ids that refreshFeatures checks against the remote response; each id absent there gets a
         * disabled Feature record.
         */
        private val SCREEN_RECORDING_FEATURES = listOf("screen_recording")
    }

    val featuresLiveData = MutableLiveData<Result<List<Feature>>>()
    @JvmField
    val valueLiveData = MutableLiveData<Double>()

    init {
        // observeForever is not tied to a lifecycle, so this observer keeps receiving updates
        // until removed, and nothing here removes it.
        appComponent.remoteConfigData.observeForever(LiveDataObserver(this, 0))
    }

    fun parseFeatures(response: FeaturesDomainModel): List<Feature> {
        Features.logDebug("features: ${response.features}")
        // Only "screen_recording" maps to a Feature of type 1, available only when the variant id
        // is exactly "ON"; a variant "on" gives false. Other ids are dropped, so the result can be
        // shorter than the input or empty.
        return response.features.mapNotNull { feature ->
            when (feature.id) {
                "screen_recording" -> Feature(
                    1,
                    feature.id,
                    feature.variant.id,
                    feature.variant.id == "ON",
                )
                else -> {
                    Features.logDebug("features: unknown feature: ${feature.id}")
                    null
                }
            }
        }
    }

    fun isTypeEnabled(type: Int): Boolean {
        // Feature types are numbered from 1
        return when (type - 1) {
            // With the shift by one, type 2 gives false, type 3 gives true, and any other type,
            // including 1, gives false.
            1 -> false
            2 -> true
            else -> false
        }
    }

    suspend fun loadLocalFeatures() {
        // Any non-Success result is treated like missing data: it is only logged, and
        // featuresLiveData keeps its value.
        when (val result = featureSource.getLocalFeatures()) {
            is Result.Success -> result.data
            else -> null
        }?.let { response ->
            Features.logDebug("features loaded from db")
            val features = parseFeatures(response)
            MiscUtils.postValueData(featuresLiveData, features)
        } ?: Features.logDebug("features not loaded from db")
    }

    suspend fun refreshFeatures(force: Boolean) {
        Features.logDebug("refreshing features starts")
        // Without force, the refresh is skipped when MiscUtils.isPageState reports true for
        // featuresLiveData.
        if (force || !MiscUtils.isPageState(featuresLiveData)) {
            MiscUtils.postPageValue(featuresLiveData)

            // Stored features are posted before the network call, so observers can see them while
            // the remote request is pending.
            loadLocalFeatures()

            when (val result = featureSource.refreshFeatures()) {
                is Result.Success -> result.data
                is Result.Failure -> {
                    Features.logError("features loaded from remote failed ${result.throwable}")
                    // On failure nothing more is posted, so featuresLiveData keeps what the local
                    // load or the page value left in it.
                    return
                }
                else -> return
            }?.let { response ->
                Features.logDebug("features loaded from remote: $response")
                val features = parseFeatures(response)
                featureStore.handleFeatures(features)

                val remoteFeatureIds = response.features.map { it.id }
                // A response containing "screen_recording" leaves this empty; a response without
                // it yields one id and one disabled Feature.
                val missingScreenRecording = SCREEN_RECORDING_FEATURES.filter { it !in remoteFeatureIds }
                val disabledFeatures = mutableListOf<Feature>()

                missingScreenRecording.forEach { featureId ->
                    when (featureId) {
                        "screen_recording" -> {
                            val currentVariantId = response.features.find { it.id == featureId }?.variant?.id ?: ""
                            disabledFeatures.add(
                                Feature(
                                    type = 1,
                                    featureId = featureId,
                                    variantId = currentVariantId,
                                    available = false,
                                )
                            )
                        }
                    }
                }

                if (disabledFeatures.isEmpty()) {
                    Features.logDebug("features: no unavailable features to deactivate")
                }
                // Called even with an empty list, after the parsed features were stored.
                featureStore.handleFeatures(disabledFeatures)

                // Only the parsed remote features are posted; the disabled records go to
                // featureStore alone.
                MiscUtils.postValueData(featuresLiveData, features)
            } ?: Features.logDebug("features loaded from remote (data null)")
        }
    }
}
