/*
 * Declares the log store contract: save one log, read stored logs, upload a batch as a suspend
 * call, and getCachedLogs, each wrapped in a Result.
 */
package app.logs3

import app.image.Result
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel

interface LogsRepository {
    fun postLog(model: LogDomainModel): Result<Unit>
    fun getLogs(): Result<LogsDomainModel>
    suspend fun postLogs(logs: LogsDomainModel):  Result<LogsDomainModel>
    fun getCachedLogs(): Result<Unit>

}
