/*
 * Converts LogDomainModel to and from a JSON object with the keys event, timestamp and value. The
 * value field is a map with values of any type, so it goes through Moshi's Map adapter with Any as
 * the value type, and nested JSON structures come back as plain maps and lists. Keys may come in
 * any order, unknown keys are skipped, and all three must be present and non-null.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogDomainModel>() {

    /**
     * The index of each name here selects the when branch in fromJson: 0 is event, 1 is timestamp
     * and 2 is value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "timestamp", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * Requested for the primitive long type, so timestamp is read and written as a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    /**
     * With Any as the value type, Moshi reads JSON numbers as Double and nested objects and arrays
     * as maps and lists; when writing, it picks an adapter from each value's runtime type.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "value")

    override fun fromJson(reader: JsonReader): LogDomainModel {
        var event: String? = null
        var timestamp: Long? = null
        var value: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    event = this.stringAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event", reader)
                    }
                }
                1 -> {
                    timestamp = this.longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                2 -> {
                    value = this.mapOfStringAnyAdapter.fromJson(reader)
                    if (value == null) {
                        // The error reports the property as value__ and the JSON key as value.
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogDomainModel(
            event = event ?: throw Util.missingProperty("event", "event", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LogDomainModel?) {
        // A null model is refused; wrap the adapter with nullSafe to write null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("event")
        this.stringAdapter.toJson(writer, value.event)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value.timestamp)
        writer.name("value")
        this.mapOfStringAnyAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LogDomainModel)"
}
