/*
 * Reads and writes LogsDto as a JSON object whose one logs key holds an array of log entries. Each
 * element is decoded by the LogDto adapter through a List adapter built from a parameterized type,
 * so one bad entry fails the whole batch. An empty array is valid, but an absent or null one
 * throws.
 */
package com.quarera.photoprint.domain.remote.service.logs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class LogsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LogsDto>() {

    private val options: Options = Options.of("logs")

    private val listOfLogDtoAdapter: JsonAdapter<List<LogDto>> = moshi.adapter<List<LogDto>>(
        Types.newParameterizedType(
            List::class.java,
            LogDto::class.java
        )
        , emptySet(), "logs")

    override fun toString(): String = "GeneratedJsonAdapter(LogsDto)"

    override fun fromJson(reader: JsonReader): LogsDto {
        var logs: List<LogDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only this key affects the result, and sibling keys beside logs are skipped by
                // the -1 branch.
                0 -> logs = listOfLogDtoAdapter.fromJson(reader) ?: throw unexpectedNull("logs", "logs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input of {} throws here, because a missing logs key is not treated as an empty list.
        return LogsDto(
            logs = logs ?: throw missingProperty("logs", "logs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes {"logs":[...]}, with an empty list giving {"logs":[]}.
        writer.beginObject()
        writer.name("logs")
        listOfLogDtoAdapter.toJson(writer, value_.logs)
        writer.endObject()
    }

}
