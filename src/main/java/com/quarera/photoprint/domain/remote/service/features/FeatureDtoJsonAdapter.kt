/*
 * Maps FeatureDto to a JSON object with a string id and a nested variant object. The variant
 * adapter is requested from Moshi in the constructor, so building this adapter also resolves the
 * one for FeatureVariantDto. fromJson hands the whole nested object to that adapter as a single
 * value. Both properties are required, and toJson writes id and then variant.
 */
package com.quarera.photoprint.domain.remote.service.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "variant")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val featureVariantDtoAdapter: JsonAdapter<FeatureVariantDto> =
      moshi.adapter(FeatureVariantDto::class.java, emptySet(), "variant")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeatureDto").append(')') }

  override fun fromJson(reader: JsonReader): FeatureDto {
    var id: String? = null
    var variant: FeatureVariantDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // The nested adapter reads the variant object up to its closing brace, which leaves this
        // loop at the next key of the outer object. Unknown keys inside variant are skipped by
        // that adapter, not here.
        1 -> variant = featureVariantDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant",
            "variant", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("variant")
    featureVariantDtoAdapter.toJson(writer, value_.variant)
    writer.endObject()
  }
}
