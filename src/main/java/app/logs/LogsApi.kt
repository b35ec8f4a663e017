package app.logs

import com.quarera.photoprint.domain.remote.service.logs.LogsDto
import http.Body
import http.POST
import results.ApiResult

/**
 * Sends a batch of log entries; neither success nor error carries a body.
 */
interface LogsApi {
    @POST("logs")
    suspend fun postLogs(@Body body: LogsDto): ApiResult<Unit, Unit>
}
