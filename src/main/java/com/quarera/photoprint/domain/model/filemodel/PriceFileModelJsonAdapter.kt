/*
 * Converts PriceFileModel to and from a JSON object with the keys currency and tiers, using Moshi.
 * The string and tier-list adapters are fetched once from the Moshi instance in the constructor
 * and reused for both reading and writing. Reading stores each key into a nullable local in
 * whatever order keys arrive, and builds the model only after the object is closed.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PriceFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PriceFileModel>() {
  /**
   * Key indexes must match the when branches in fromJson: 0 is currency and 1 is tiers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency",
      "tiers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val listOfTiersFileModelAdapter: JsonAdapter<List<TiersFileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TiersFileModel::class.java),
      emptySet(), "tiers")

  override fun toString(): String = "GeneratedJsonAdapter(PriceFileModel)"

  override fun fromJson(reader: JsonReader): PriceFileModel {
    var currency: String? = null
    var tiers: List<TiersFileModel>? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a duplicate key overwrites the earlier value. An
      // explicit JSON null for either key throws at once.
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        1 -> tiers = listOfTiersFileModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tiers",
            "tiers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so this throws missingProperty; for
    // example {"currency":"x"} fails on tiers.
    return PriceFileModel(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        tiers = tiers ?: throw Util.missingProperty("tiers", "tiers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("tiers")
    listOfTiersFileModelAdapter.toJson(writer, value.tiers)
    writer.endObject()
  }
}
