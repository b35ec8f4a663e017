/*
 * Converts between LogDto and a JSON object with an event string, a whole-number timestamp and a
 * value object of arbitrary contents. Three nullable locals collect the keys in any order, unknown
 * keys are skipped, and all three must be present and non-null once the object closes. The value
 * map goes through Moshi's adapter for untyped values, so its contents keep whatever JSON shapes
 * arrive.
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

internal class LogDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LogDto>() {

    private val options: Options = Options.of("event", "timestamp", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * Reads through nextLong, so a timestamp such as 1.5 cannot be held exactly and fails instead
     * of being truncated.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    /**
     * Because the value type is Any, numbers inside the map come back as Double, so {"count":3}
     * reads as 3.0, and nested objects and arrays arrive as maps and lists.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
        , emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(LogDto)"

    override fun fromJson(reader: JsonReader): LogDto {
        var event: String? = null
        var timestamp: Long? = null
        var value: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> event = stringAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                // Error messages for this field name the property value__ with JSON name value,
                // unlike the other fields, whose two names match.
                2 -> value = mapOfStringAnyAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogDto(
            event = event ?: throw missingProperty("event", "event", reader),
            timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
            value = value ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * When writing the map, each value is serialized by the adapter for its runtime type.
     */
    override fun toJson(writer: JsonWriter, value_: LogDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("value")
        mapOfStringAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

}
