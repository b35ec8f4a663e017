/*
 * Contract for sending a LogsDomainModel to the server, with an ApiResult reply.
 */
package app.logs

import com.quarera.photoprint.domain.model.LogsDomainModel
import network.ApiResult

interface LogsRemoteService {
    suspend fun postLogs(logs: LogsDomainModel): ApiResult<LogsDomainModel, *>
}
