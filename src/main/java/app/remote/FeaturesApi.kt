package app.remote

import com.quarera.photoprint.domain.remote.service.features.FeaturesDto
import http.HttpGet
import network.ApiResult

/**
 * Single GET on the "features" endpoint; errors arrive as String payloads.
 */
interface FeaturesApi {
    @HttpGet("features")
    suspend fun getFeatures(): ApiResult<FeaturesDto, String>
}
