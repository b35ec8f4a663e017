/*
 * Retrofit endpoint that sends a token DTO as the request body in a POST to actions/register,
 * relative to the client's base URL.
 */
package app.fcmtoken

import com.quarera.photoprint.domain.remote.service.fcmtoken.FcmTokenTokenDto
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface FcmTokenApi {
    @POST("actions/register")
    suspend fun postActionToken(@Body fcmTokenTokenDto: FcmTokenTokenDto): ApiResult<Unit, String>
}
