/*
 * Reads and writes FeaturesDto, whose only key, features, is a JSON array of FeatureDto objects.
 * The list adapter is built from a parameterized List<FeatureDto> type, so Moshi reads each
 * element through the FeatureDto adapter. fromJson itself only checks that the key is present and
 * not null.
 */
package com.quarera.photoprint.domain.remote.service.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeaturesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeaturesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  /**
   * An empty array gives an empty list and passes. Only a missing key or a JSON null fails.
   */
  private val listOfFeatureDtoAdapter: JsonAdapter<List<FeatureDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeatureDto::class.java), emptySet(),
      "features")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeaturesDto").append(')') }

  override fun fromJson(reader: JsonReader): FeaturesDto {
    var features: List<FeatureDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> features = listOfFeatureDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
            "features", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeaturesDto(
        features = features ?: throw Util.missingProperty("features", "features", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeaturesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    // Each element goes through the FeatureDto adapter, which in turn writes each nested variant
    // object.
    listOfFeatureDtoAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
