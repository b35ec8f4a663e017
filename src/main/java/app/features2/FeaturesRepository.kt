/*
 * Declares the contract for reading cached features and refreshing them from the remote side.
 */
package app.features2

import app.image.Result
import domain.model.FeaturesDomainModel as Features

interface FeaturesRepository {
    // LocalDataSource
    suspend fun getLocalFeatures(): Result<Features>
    // LocalDataSource, RemoteDataSource
    suspend fun refreshFeatures(): Result<Features>
}
