/*
 * Copies a domain attribution into an AttributionDto field by field, posts it through
 * AttributionApi, and reshapes the Unit-typed result into ApiResult<Any, String>. A success
 * becomes an empty-string body. An error is rebuilt. Any other variant is returned unchanged.
 */
package attribution

import com.quarera.photoprint.domain.model.AttributionDomainModel
import com.quarera.photoprint.domain.remote.service.attribution.AttributionDto
import converter.AttributionMapper
import network.ApiResult

class AttributionRemoteServiceImpl(
    private val api: AttributionApi,
    private val mapper: AttributionMapper
) : AttributionRemoteService
{
    override suspend fun postAttribution(attribution: AttributionDomainModel): ApiResult<Any, String>
    {
        // Every field maps by name.
        val attributionDto = AttributionDto(
                market = attribution.market,
                networkName = attribution.networkName,
                campaignName = attribution.campaignName,
                tracker = attribution.tracker,
                trackerName = attribution.trackerName,
                referrer = attribution.referrer)

        return when (val result = api.postAttribution(attributionDto))
        {
            is ApiResult.Success ->
            {
                // The Unit payload is dropped, so callers learn only that the post succeeded.
                ApiResult.Success("")
            }
            is ApiResult.Error ->
            {
                // Rebuilt with the same body, code and message so the error's type parameters fit
                // ApiResult<Any, String>.
                ApiResult.Error(result.body, result.code, result.message)
            }
            else -> result
        }
    }
}
