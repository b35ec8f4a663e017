/*
 * Converts OuterBordersFileModel to and from a JSON object of four numbers. fromJson loops over
 * the keys, matches each against the options table and reads its value through one shared float
 * adapter. It builds the model only after the object closes with all four keys seen. toJson writes
 * minStart, minEnd, maxStart and maxEnd in that order. No check relates the min and max values to
 * each other.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OuterBordersFileModelJsonAdapter(moshi: Moshi) : JsonAdapter<OuterBordersFileModel>() {
    /**
     * Index order is minStart 0, minEnd 1, maxStart 2, maxEnd 3. Reordering this list without
     * changing the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("minStart", "minEnd", "maxStart", "maxEnd")

    /**
     * Obtained for the primitive float type and used for all four fields; the last argument only
     * names the field in Moshi's lookup errors.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType!!,
            emptySet(), "minStart")

    override fun toString(): String = "GeneratedJsonAdapter(OuterBordersFileModel)"

    override fun fromJson(reader: JsonReader): OuterBordersFileModel {
        reader.beginObject()

        // Nullable wrappers let the loop tell a key it has not seen from a real 0.0 value.
        var minStart: Float? = null
        var minEnd: Float? = null
        var maxStart: Float? = null
        var maxEnd: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> minStart = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "minStart", "minStart", reader)

                1 -> minEnd = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "minEnd", "minEnd", reader)

                2 -> maxStart = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxStart", "maxStart", reader)

                3 -> maxEnd = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxEnd", "maxEnd", reader)

            }
        }
        reader.endObject()
        // For example, {"minStart":0,"minEnd":0,"maxStart":1} leaves maxEnd null and throws
        // missingProperty for maxEnd, even though 0 is accepted for the other fields.
        return OuterBordersFileModel(
            minStart = minStart ?: throw Util.missingProperty("minStart", "minStart", reader),
            minEnd = minEnd ?: throw Util.missingProperty("minEnd", "minEnd", reader),
            maxStart = maxStart ?: throw Util.missingProperty("maxStart", "maxStart", reader),
            maxEnd = maxEnd ?: throw Util.missingProperty("maxEnd", "maxEnd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OuterBordersFileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minStart")
        floatAdapter.toJson(writer, value_.minStart)
        writer.name("minEnd")
        floatAdapter.toJson(writer, value_.minEnd)
        writer.name("maxStart")
        floatAdapter.toJson(writer, value_.maxStart)
        writer.name("maxEnd")
        floatAdapter.toJson(writer, value_.maxEnd)
        writer.endObject()
    }
}
