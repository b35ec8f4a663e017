/*
 * Reads and writes a LocationModel as a flat JSON object. fromJson fills nullable locals in any
 * key order, skips unknown keys and constructs the model only after the object ends. toJson writes
 * the three keys in a fixed order. A String adapter handles the address, and one Double adapter
 * serves both coordinates.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocationModel>() {
  /**
   * Index 0 is formattedAddress, 1 is latitude and 2 is longitude; the when in fromJson matches on
   * these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formattedAddress", "latitude",
      "longitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formattedAddress")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  override fun toString(): String = "GeneratedJsonAdapter(LocationModel)"

  override fun fromJson(reader: JsonReader): LocationModel {
    var formattedAddress: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once instead of leaving it unset.
        0 -> formattedAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formattedAddress", "formattedAddress", reader)
        1 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        2 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, so an unknown key holding a nested object or array,
          // like "extra":{"a":1}, is passed over entirely.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with any local still null means its key never appeared, and that throws
    // instead of building the model.
    return LocationModel(
        formattedAddress = formattedAddress ?: throw Util.missingProperty("formattedAddress",
            "formattedAddress", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formattedAddress")
    stringAdapter.toJson(writer, value.formattedAddress)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
