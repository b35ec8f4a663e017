/*
 * A contract for loading the feature list as a domain model result.
 */
package app.remote

import domain.model.FeaturesDomainModel
import network.ApiResult

interface FeaturesRemoteService {
    suspend fun fetchFeatures(): ApiResult<FeaturesDomainModel, out Any>
}
