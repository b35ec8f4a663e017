/*
 * Reads and writes a StoreModel as a JSON object with storeId and address, sharing one String
 * adapter. fromJson collects values in any key order, skips unknown keys and builds the model
 * after the object closes. toJson writes storeId first.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreModel>() {
  /**
   * Positions here give the when branch numbers: 0 for storeId, 1 for address.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storeId", "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "storeId")

  override fun toString(): String = "GeneratedJsonAdapter(StoreModel)"

  override fun fromJson(reader: JsonReader): StoreModel {
    var storeId: String? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null storeId throws a JsonDataException naming the field and the reader path.
        0 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"storeId":"S1","address":"Main","x":0}, the x entry is skipped and the model gets S1
    // and Main; leaving out address instead throws here.
    return StoreModel(
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storeId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.endObject()
  }
}
