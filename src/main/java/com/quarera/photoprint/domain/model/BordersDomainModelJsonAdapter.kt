/*
 * Converts BordersDomainModel to and from JSON with Moshi, delegating the single outer object to
 * the adapter that Moshi provides for OuterBorderDomainModel. fromJson reads only the outer key
 * and ignores every other key. The result is built once the object closes, and reading fails if
 * outer was absent or null.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BordersDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BordersDomainModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("outer")

    private val outerBorderDomainModelAdapter: JsonAdapter<OuterBorderDomainModel> =
            moshi.adapter(OuterBorderDomainModel::class.java, emptySet(), "outer")

    override fun fromJson(reader: JsonReader): BordersDomainModel {
        var outer: OuterBorderDomainModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 for outer and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    outer = outerBorderDomainModelAdapter.fromJson(reader)
                    // A JSON null for outer is rejected immediately instead of waiting for the
                    // missing check.
                    if (outer == null) {
                        throw Util.unexpectedNull("outer", "outer", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If outer appears more than once, the last value wins.
        return BordersDomainModel(
                outer = outer ?: throw Util.missingProperty("outer", "outer", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BordersDomainModel?) {
        // Requires a non-null value; callers that need to write null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("outer")
        outerBorderDomainModelAdapter.toJson(writer, value_.outer)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BordersDomainModel").append(')')
    }
}
