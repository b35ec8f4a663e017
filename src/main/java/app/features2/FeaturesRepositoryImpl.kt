/*
 * Reads features from a local source, or fetches them remotely and caches each successful response
 * locally before converting the outcome.
 */
package app.features2

import app.image.Result
import app.local.FeaturesLocalSource
import network.toResult
import domain.model.FeaturesDomainModel as Features
import network.ApiResult
import app.remote.FeaturesRemoteService
import app.utils.toResult

class FeaturesRepositoryImpl(
    private val remoteSource: FeaturesRemoteService,
    private val localSource: FeaturesLocalSource
) : FeaturesRepository {
    override suspend fun getLocalFeatures(): Result<Features> = localSource.getFeatures().toResult()

    /**
     * Only ApiResult.Success is saved, so a failed fetch leaves the local copy untouched but is
     * still returned as a converted result.
     */
    override suspend fun refreshFeatures(): Result<Features> =
        remoteSource.fetchFeatures().also { apiResult ->
            if (apiResult is ApiResult.Success) localSource.saveFeatures(apiResult.data)
        }.toResult()

}
