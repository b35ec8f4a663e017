/*
 * Converts the one-key JSON object {"logs": [...]} to and from LogsDomainModel, passing each list
 * element to the adapter the supplied Moshi resolves for LogDomainModel. fromJson reads the object
 * once, keeps the last "logs" value seen, and builds the model only after endObject; toJson always
 * writes exactly that one key.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogsDomainModelJsonAdapter(moshi: Moshi) : JsonAdapter<LogsDomainModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logs")

  private val listOfLogDomainModelAdapter: JsonAdapter<List<LogDomainModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LogDomainModel::class.java), emptySet(), "logs")

  override fun fromJson(reader: JsonReader): LogsDomainModel {

    var logs: List<LogDomainModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so 0 means "logs" and -1 means any other
      // key, whose value is skipped.
      when (reader.selectName(options)) {
        0 -> logs = listOfLogDomainModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logs",
            "logs", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "logs", such as {}, fails here with a missing-property error rather than
    // giving an empty list.
    return LogsDomainModel(
        logs = logs ?: throw Util.missingProperty("logs", "logs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LogsDomainModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logs")
    listOfLogDomainModelAdapter.toJson(writer, value.logs)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LogsDomainModel").append(')')
    }
}
