/*
 * Declares how feature flags are read from and written to device storage: both calls suspend,
 * reads come back as a result flow and writes as a result.
 */
package app.local

import domain.model.FeaturesDomainModel
import util.result.LocalResult
import util.result.ResultFlow

/**
 * The feature flags last fetched from the backend, kept on the device for the next start.
 */
interface FeaturesLocalSource {
    suspend fun getFeatures(): ResultFlow<FeaturesDomainModel>
    suspend fun saveFeatures(data: FeaturesDomainModel): LocalResult
}
