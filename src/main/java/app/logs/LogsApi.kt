/*
 * Declares the Retrofit call that POSTs a LogsDto body to the relative path logs.
 */
package app.logs

import com.quarera.photoprint.domain.remote.service.logs.LogsDto
import retrofit2.http.Body
import retrofit2.http.POST
import network.ApiResult

internal interface LogsApi {
    @POST("logs")
    suspend fun postLogs(@Body body: LogsDto): ApiResult<Unit, Unit>
}
