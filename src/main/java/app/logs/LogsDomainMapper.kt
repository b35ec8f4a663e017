/*
 * Turns a LogsDomainModel into the LogsDto sent to the server, and also acts as a ValueSupplier
 * whose get() returns the value loaded from ValueSource.current.
 */
package app.logs

import com.quarera.photoprint.domain.model.LogsDomainModel
import com.quarera.photoprint.domain.remote.service.logs.LogDto
import com.quarera.photoprint.domain.remote.service.logs.LogsDto
import errors.ErrorLogger
import sources.ValueSource
import suppliers.SharedValueHolder
import suppliers.ValueSupplier

class LogsDomainMapper : ErrorLogger, ValueSupplier {
    override fun get(): Any? {
        // Reading the holder makes sure its class is initialised
        val sharedValue = SharedValueHolder.instance
        return ValueSource.current.load().value()
    }

    internal fun toLogsDto(domain: LogsDomainModel): LogsDto {
        return LogsDto(
            domain.logs.map {
                // Copies event, timestamp and value of each entry in list order, so an empty list
                // gives an empty LogsDto.
                LogDto(it.event, it.timestamp, it.value)
            }
        )
    }

    /**
     * Errors passed here are discarded.
     */
    override fun logError(message: String, throwable: Throwable) {}

    companion object {
        val FIRST_INSTANCE = LogsDomainMapper()
        val SECOND_INSTANCE = LogsDomainMapper()
        val THIRD_INSTANCE = LogsDomainMapper()
    }
}
