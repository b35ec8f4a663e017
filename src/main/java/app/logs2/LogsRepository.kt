/*
 * Contract for storing, reading and deleting log entries, with writes returning LocalResult and
 * reads exposed as a ResultFlow.
 */
package app.logs2

import util.result.LocalResult
import util.result.ResultFlow
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel

interface LogsRepository {

    fun insertLog(model: LogDomainModel): LocalResult
    fun getLogs(): ResultFlow<LogsDomainModel>
    fun clearAll(): LocalResult
    fun removeLogs(logDomainModels: List<LogDomainModel>): LocalResult
}
