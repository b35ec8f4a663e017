/*
 * Converts CouponSuggestionDomainModel to and from JSON with Moshi. fromJson scans the object in
 * any key order, keeps the last value seen for id and title and skips all other keys. It builds
 * the model only after the object closes, so both keys must appear. toJson writes id and then
 * title.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponSuggestionDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponSuggestionDomainModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    /**
     * One adapter serves both fields, since both are plain non-null strings without qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun fromJson(reader: JsonReader): CouponSuggestionDomainModel {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id, 1 is title, and -1 is any other key, which is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here; a key that never appears fails at
                    // construction through missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","extra":1} reaches here with title still null, so missingProperty
        // throws for title.
        return CouponSuggestionDomainModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CouponSuggestionDomainModel?) {
        // Requires a non-null value; wrapping the adapter with nullSafe lets it write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CouponSuggestionDomainModel").append(')')
    }
}
