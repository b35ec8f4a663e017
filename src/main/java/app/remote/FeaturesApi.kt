/*
 * A Retrofit endpoint that fetches the feature list with a GET on features.
 */
package app.remote

import com.quarera.photoprint.domain.remote.service.features.FeaturesDto
import retrofit2.http.GET
import network.ApiResult

interface FeaturesApi {
    @GET("features")
    suspend fun getFeatures(): ApiResult<FeaturesDto, String>
}
