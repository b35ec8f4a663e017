/*
 * Reads and writes OrderDetailsLabelDto as a JSON object with the keys "name" and "shortName".
 * fromJson fills both values from one shared String adapter, skips unknown keys, and throws when
 * either value is null or missing. toJson writes name and then shortName.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OrderDetailsLabelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailsLabelDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "shortName")
    /**
     * One String adapter reads and writes both name and shortName.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java, emptySet(), "name"
    )

    /**
     * Key order in the input does not matter. If "shortName" comes before "name", index 1 is
     * matched first and both values are still filled.
     */
    override fun fromJson(reader: JsonReader): OrderDetailsLabelDto {
        var name: kotlin.String? = null
        var shortName: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    shortName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shortName", "shortName", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared causes missingProperty to be thrown. name is checked before
        // shortName.
        return OrderDetailsLabelDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "shortName",
                reader)
        )
    }

    /**
     * A null label throws instead of producing JSON null. Both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: OrderDetailsLabelDto?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.endObject()
    }

    override fun toString(): String {
        val sb_ = StringBuilder(37)
        sb_.append("GeneratedJsonAdapter(").append("OrderDetailsLabelDto").
            append(')')
        return sb_.toString()
    }
}
