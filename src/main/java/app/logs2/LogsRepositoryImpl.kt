/*
 * Keeps all log entries as one JSON-serialized LogsDomainModel under the single preferences key
 * "logs_key". Insertions and removals read the whole list, change it in memory and write the whole
 * list back, so each one rewrites the entire stored string. clearAll drops the key outright.
 */
package app.logs2

import app.common.PreferencesStore
import logging.Logger2
import util.result.LocalResult
import util.result.ResultFlow
import com.quarera.photoprint.domain.model.LogDomainModel
import com.quarera.photoprint.domain.model.LogsDomainModel
import util.fromJsonClass
import app.utils.safeCall
import app.utils.safeExecute
import util.toJsonOrNull

class LogsRepositoryImpl(
    private val storage: PreferencesStore,
) : LogsRepository {

    override fun insertLog(model: LogDomainModel): LocalResult =
        safeCall {
            val prefs = storage.prefs
            // A missing key defaults to an empty string, and if parsing yields null the stored
            // list is treated as absent and replaced.
            val storedLogs: LogsDomainModel? = prefs.getString("logs_key", "")?.fromJsonClass<LogsDomainModel>()
            if (storedLogs == null) {
                val newList = listOf(model)
                // The first entry starts a new one-element list, and a null serialization is
                // written as an empty string.
                storage.putString("logs_key", LogsDomainModel(newList).toJsonOrNull().orEmpty())
            } else {
                val newList = storedLogs.logs.toMutableList()
                newList.add(model)
                storage.putString("logs_key", LogsDomainModel(newList).toJsonOrNull().orEmpty())
                Logger2.info("insertLog: current logs size: ${storedLogs.logs.size}, size to insert 1, size after insert: ${newList.size}")
            }
        }

    override fun getLogs(): ResultFlow<LogsDomainModel> =
        safeExecute {
            val storedLogs = storage.getString("logs_key")
            storedLogs?.fromJsonClass<LogsDomainModel>()
        }

    override fun clearAll(): LocalResult = safeCall {
        storage.remove("logs_key")
    }

    override fun removeLogs(logDomainModels: List<LogDomainModel>): LocalResult = safeCall {
        val storedLogs = storage.getString("logs_key")?.fromJsonClass<LogsDomainModel>()
        // When nothing is stored or parsing fails, nothing is written.
        if (storedLogs != null) {
            Logger2.info("clearLogs: logs to remove: ${storedLogs.logs.size}")
            // List minus drops every stored entry equal to any given model, duplicates included:
            // [a, b, a] minus [a] leaves [b].
            val logsToKeep = storedLogs.logs - logDomainModels
            Logger2.info("clearLogs: logs to keep: ${logsToKeep.size}")
            val newLogs = LogsDomainModel(logsToKeep)
            storage.putString("logs_key", newLogs.toJsonOrNull().orEmpty())
        }
    }

}
