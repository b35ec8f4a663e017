/*
 * Converts SurveysDto to and from a JSON object that holds one "surveys" array. fromJson hands the
 * array to a list adapter obtained from Moshi for SurveyDto, so every element must meet that
 * type's rules. Unknown keys are skipped. toJson writes the single key and its array.
 */
package com.quarera.photoprint.domain.remote.service.surveys

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** @see SurveysDto */
@Suppress(
    "NullableBooleanElvis",
    "UNCHECKED_CAST",
    "DEPRECATION_ERROR",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
)
public class SurveysDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SurveysDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "surveys"
    )

    /**
     * Built once per adapter; Moshi supplies the SurveyDto element adapter for this list type from
     * the given instance.
     */
    private val listOfSurveyDtoAdapter: JsonAdapter<List<SurveyDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, SurveyDto::class.java),
        emptySet(), "surveys")

    public override fun toString(): String = buildString(19) {
        append("GeneratedJsonAdapter(").append("SurveysDto").append(')') }

    public override fun fromJson(reader: JsonReader): SurveysDto {
        var surveys: List<SurveyDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // A null array throws at once, while an empty array is accepted and gives an empty
            // list.
            0 -> surveys = listOfSurveyDtoAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("surveys", "surveys", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Throws if "surveys" never appeared in the object, for example for the input {}.
        return SurveysDto(
            surveys = surveys ?: throw Util.missingProperty("surveys", "surveys", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SurveysDto?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("surveys")
        listOfSurveyDtoAdapter.toJson(writer, value_.surveys)
        writer.endObject()
    }
}
