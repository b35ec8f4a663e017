package app.logs3

import app.api.ApiResult
import app.conversions.Canvases
import app.database.Failure
import app.database.Success
import app.image.Result
import app.logs2.LogsRepository as LogsLocalDataSource
import app.logs.LogsRemoteService
import app.utils.ViewCompat
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel

class LogsRepositoryImpl(
        private val localDataSource: LogsLocalDataSource,
        private val remoteDataSource: LogsRemoteService) : LogsRepository {

    override fun postLog(model: LogDomainModel) = ViewCompat.toResult(localDataSource.insertLog(model))

    override fun getLogs() = ViewCompat.toDataResult(localDataSource.getLogs())

    /**
     * Local logs are removed only after a successful remote post; a remote failure leaves them in
     * place for a later retry.
     */
    override suspend fun postLogs(logs: LogsDomainModel): Result<LogsDomainModel> {
        return when (val remoteResult = remoteDataSource.postLogs(logs)) {
            is ApiResult.Success ->
                when (val localResult = localDataSource.removeLogs(logs.logs)) {
                    is Success -> Result.Success(logs)
                    is Failure -> Result.Failure(localResult.throwable, logs)
                }
            else -> Canvases.toResult(remoteResult)
        }
    }

    /**
     * Despite the name, this clears every locally stored log.
     */
    override fun getCachedLogs() = ViewCompat.toResult(localDataSource.clearAll())
}
