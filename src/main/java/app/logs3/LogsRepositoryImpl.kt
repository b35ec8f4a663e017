/*
 * Backs the log contract with a local store and a remote service. Single logs and reads go to the
 * local store, and a batch upload first posts remotely, then removes exactly those logs locally.
 * Local results are converted through ViewCompat helpers, and getCachedLogs clears the whole local
 * store.
 */
package app.logs3

import network.ApiResult
import util.result.Failure
import util.result.Success
import app.image.Result
import app.logs2.LogsRepository as LogsLocalDataSource
import app.logs.LogsRemoteService
import app.utils.ViewCompat
import network.toResult
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel

class LogsRepositoryImpl(
        private val localDataSource: LogsLocalDataSource,
        private val remoteDataSource: LogsRemoteService) : LogsRepository {

    override fun postLog(model: LogDomainModel) = ViewCompat.toResult(localDataSource.insertLog(model))

    override fun getLogs() = ViewCompat.toDataResult(localDataSource.getLogs())

    override suspend fun postLogs(logs: LogsDomainModel): Result<LogsDomainModel> {
        // A remote failure returns the converted remote result and leaves local logs untouched; a
        // failed local removal returns the exception together with the logs that were already
        // uploaded.
        return when (val remoteResult = remoteDataSource.postLogs(logs)) {
            is ApiResult.Success ->
                when (val localResult = localDataSource.removeLogs(logs.logs)) {
                    is Success -> Result.Success(logs)
                    is Failure -> Result.Failure(localResult.exception, logs)
                }
            else -> remoteResult.toResult()
        }
    }

    override fun getCachedLogs() = ViewCompat.toResult(localDataSource.clearAll())
}
