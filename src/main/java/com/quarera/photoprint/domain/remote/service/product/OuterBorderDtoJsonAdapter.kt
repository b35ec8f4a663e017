/*
 * Reads and writes an OuterBorderDto as a JSON object with four float fields: minStart, minEnd,
 * maxStart and maxEnd. fromJson walks the object's names and keeps each value in a nullable local.
 * It skips names it does not know. It builds the DTO only after endObject, so a missing field
 * fails at that point rather than mid-read. toJson writes all four fields in a fixed order, using
 * one shared float adapter.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OuterBorderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OuterBorderDto>() {
    private val options =
        JsonReader.Options.of("minStart", "minEnd", "maxStart", "maxEnd")

    /**
     * One primitive float adapter serves all four fields. The "minStart" argument is only the
     * field name passed to the lookup.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "minStart")

    public override fun fromJson(reader: JsonReader): OuterBorderDto {
        reader.beginObject()
        var minStart: Float? = null
        var minEnd: Float? = null
        var maxStart: Float? = null
        var maxEnd: Float? = null
        while (reader.hasNext()) {
            // selectName returns the matching index into options, 0 to 3, or -1 for any other
            // name. A repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> minStart = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "minStart", "minStart", reader
                )
                1 -> minEnd = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "minEnd", "minEnd", reader
                )
                2 -> maxStart = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maxStart", "maxStart", reader
                )
                3 -> maxEnd = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maxEnd", "maxEnd", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here. For example,
        // {"minStart":1,"minEnd":2,"maxStart":3} ends with maxEnd still null, so this throws
        // missingProperty for maxEnd.
        return OuterBorderDto(
                minStart = minStart ?: throw Util.missingProperty("minStart", "minStart", reader),
                minEnd = minEnd ?: throw Util.missingProperty("minEnd", "minEnd", reader),
                maxStart = maxStart ?: throw Util.missingProperty("maxStart", "maxStart", reader),
                maxEnd = maxEnd ?: throw Util.missingProperty("maxEnd", "maxEnd", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: OuterBorderDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minStart")
        floatAdapter.toJson(writer, value.minStart)
        writer.name("minEnd")
        floatAdapter.toJson(writer, value.minEnd)
        writer.name("maxStart")
        floatAdapter.toJson(writer, value.maxStart)
        writer.name("maxEnd")
        floatAdapter.toJson(writer, value.maxEnd)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter")
        append('(')
        append("OuterBorderDto")
        append(')')
    }
}
