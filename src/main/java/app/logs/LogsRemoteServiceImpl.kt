/*
 * Sends logs by mapping them to a LogsDto and posting it through LogsApi.
 */
package app.logs

import com.quarera.photoprint.domain.model.LogsDomainModel
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import network.ApiResult

class LogsRemoteServiceImpl internal constructor(
    private val api: LogsApi,
    private val mapper: LogsDomainMapper
) : LogsRemoteService {
    override suspend fun postLogs(logs: LogsDomainModel): ApiResult<LogsDomainModel, *> {
        // Only the mapping is inside try; if it throws, the error is logged and recorded, and
        // Empty(null) is returned without calling the API.
        val logsDto = try {
            mapper.toLogsDto(logs)
        } catch (ex: Exception) {
            Logger2.log.error("postLogs: failed: ${ex.message} ")
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        } ?: return ApiResult.Empty(null)

        // Success returns the caller's own logs because the API body is Unit, and Error keeps only
        // the message with a placeholder payload.
        return when (val response = api.postLogs(logsDto)) {
            is ApiResult.Success -> ApiResult.Success(logs)
            is ApiResult.Error -> ApiResult.Error(Any(), response.message)
            is ApiResult.Loading -> response
            is ApiResult.Empty -> response
        }
    }
}
