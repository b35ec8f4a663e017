/*
 * Declares the HTTP endpoint that posts an attribution body to actions/attribute and returns an
 * ApiResult.
 */
package attribution

import com.quarera.photoprint.domain.remote.service.attribution.AttributionDto
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface AttributionApi
{
    @POST("actions/attribute")
    suspend fun postAttribution(@Body attribution: AttributionDto): ApiResult<Unit, String>
}
