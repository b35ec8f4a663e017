/*
 * Converts OuterBorderDomainModel to and from a flat JSON object of four numbers, one per field,
 * using a single Float adapter from the supplied Moshi for all of them. fromJson stores each value
 * in a nullable local when its key appears, in any order, and skips unknown keys. It builds the
 * model only after the object closes, so every one of the four keys must be present and non-null.
 * toJson writes all four keys in declaration order.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OuterBorderDomainModelJsonAdapter(moshi: Moshi) : JsonAdapter<OuterBorderDomainModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minStart", "minEnd",
      "maxStart", "maxEnd")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "minStart")

  override fun fromJson(reader: JsonReader): OuterBorderDomainModel {

    var minStart: Float? = null
    var minEnd: Float? = null
    var maxStart: Float? = null
    var maxEnd: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 minStart, 1 minEnd, 2 maxStart, 3 maxEnd. A repeated
      // key overwrites the earlier value, and an explicit null throws.
      when (reader.selectName(options)) {
        0 -> minStart = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minStart",
            "minStart", reader)

        1 -> minEnd = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minEnd", "minEnd",
            reader)

        2 -> maxStart = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxStart",
            "maxStart", reader)

        3 -> maxEnd = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxEnd", "maxEnd",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so {"minStart":1,"maxEnd":4} reports minEnd as the missing
    // property, not maxStart.
    return OuterBorderDomainModel(
        minStart = minStart ?: throw Util.missingProperty("minStart", "minStart", reader),
        minEnd = minEnd ?: throw Util.missingProperty("minEnd", "minEnd", reader),
        maxStart = maxStart ?: throw Util.missingProperty("maxStart", "maxStart", reader),
        maxEnd = maxEnd ?: throw Util.missingProperty("maxEnd", "maxEnd", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OuterBorderDomainModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minStart")
    floatAdapter.toJson(writer, value.minStart)
    writer.name("minEnd")
    floatAdapter.toJson(writer, value.minEnd)
    writer.name("maxStart")
    floatAdapter.toJson(writer, value.maxStart)
    writer.name("maxEnd")
    floatAdapter.toJson(writer, value.maxEnd)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OuterBorderDomainModel").append(')')
    }
}
