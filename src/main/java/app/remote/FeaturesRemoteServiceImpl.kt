/*
 * Fetches features through the Retrofit API and converts the response into domain models.
 */
package app.remote

import domain.model.FeatureDomainModel
import domain.model.FeatureVariantDomainModel
import domain.model.FeaturesDomainModel
import network.ApiResult

class FeaturesRemoteServiceImpl(
    private val api: FeaturesApi,
    private val recyclerViewSetup: RecyclerViewSetup
) : FeaturesRemoteService {

    override suspend fun fetchFeatures(): ApiResult<FeaturesDomainModel, out Any> {
        return when (val result = api.getFeatures()) {
            is ApiResult.Success -> {
                val dtoList = result.data.features
                val domainList = dtoList
                    .map { FeatureDomainModel(it.id, FeatureVariantDomainModel(it.variant.id)) }
                ApiResult.Success(FeaturesDomainModel(domainList))
            }
            is ApiResult.Error -> {
                // Keeps only the error code and replaces the API's String payload with a bare Any.
                ApiResult.Error(Any(), result.code)
            }
            is ApiResult.Loading -> result
            is ApiResult.Empty -> result
        }
    }
}
