/*
 * Reads and writes OrderDetailsFilterDto as a JSON object with the keys "url" and "matrix".
 * fromJson collects both values in any order, skips unknown keys, and throws if either value is
 * null or missing. toJson writes url and then matrix.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OrderDetailsFilterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailsFilterDto>() {
    /**
     * Index 0 is url and index 1 is matrix, which must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "matrix")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java, emptySet(), "url"
    )
    /**
     * The list element type is given as the boxed Java Integer, because a parameterized type needs
     * an object type as its argument.
     */
    private val listOfIntAdapter: JsonAdapter<kotlin.collections.List<Int>> =
        moshi.adapter<List<Int>>(Types.newParameterizedType(kotlin.collections.List::class.java, Integer::class.java),
            emptySet(),
            "matrix")

    /**
     * Both fields are required. A JSON null fails inside the loop, and an absent key fails when
     * the DTO is built.
     */
    override fun fromJson(reader: JsonReader): OrderDetailsFilterDto {
        var url: kotlin.String? = null
        var matrix: kotlin.collections.List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    // This null check covers only the list itself. Its elements are read by the
                    // list adapter that Moshi supplies.
                    matrix = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("matrix", "matrix", reader)
                }
            }
        }
        reader.endObject()
        // url is checked first, so if both keys are missing, the error names url.
        return OrderDetailsFilterDto(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            matrix = matrix ?: throw Util.missingProperty("matrix", "matrix", reader))
    }

    /**
     * A null value throws instead of writing JSON null. The keys are written in the order url,
     * matrix.
     */
    override fun toJson(writer: JsonWriter, value_: OrderDetailsFilterDto?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("matrix")
        listOfIntAdapter.toJson(writer, value_.matrix)
        writer.endObject()
    }

    override fun toString(): String {
        val sb_ = StringBuilder(40)
        sb_.append("GeneratedJsonAdapter(").append("OrderDetailsFilterDto").
            append(')')
        return sb_.toString()
    }
}
