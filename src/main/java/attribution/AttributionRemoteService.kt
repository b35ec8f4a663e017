/*
 * Contract implemented by AttributionRemoteServiceImpl for sending a domain attribution as
 * ApiResult.
 */
package attribution

import com.quarera.photoprint.domain.model.AttributionDomainModel
import network.ApiResult

interface AttributionRemoteService
{
    suspend fun postAttribution(attribution: AttributionDomainModel): ApiResult<Any, String>
}
