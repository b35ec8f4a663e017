/*
 * Converts SurveyDto to and from a JSON object with the string fields "id" and "html" through
 * Moshi. fromJson matches each key against a fixed option list and collects both values. It builds
 * the object only after the closing brace, so key order does not matter. toJson writes both keys
 * in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.surveys

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @see SurveyDto */
@Suppress(
    "NullableBooleanElvis",
    "UNCHECKED_CAST",
    "DEPRECATION_ERROR",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
)
public class SurveyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyDto>() {
    /**
     * The positions here, 0 and 1, are the branch numbers in fromJson, so reordering these names
     * without changing the when branches would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "html"
    )

    /**
     * One string adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    public override fun toString(): String = buildString(19) {
        append("GeneratedJsonAdapter(").append("SurveyDto").append(')') }

    public override fun fromJson(reader: JsonReader): SurveyDto {
        var id: String? = null
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // An explicit JSON null throws here, while an absent key is caught after the loop; a
            // repeated key keeps its last value.
            0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "id", reader)
            1 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html",
                "html", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return SurveyDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SurveyDto?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }
}
