/*
 * Reads and writes OrderDetailsCropDto with all four doubles required. fromJson matches the names
 * x, y, w and h by index, then builds the DTO once the object closes; toJson writes them back in
 * the same order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsCropDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetailsCropDto>() {
  /**
   * Indexes 0 to 3 here must line up with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "w", "h")

  /**
   * Whole numbers are read too: {"x":1,"y":2,"w":30,"h":40} gives x=1.0, y=2.0, weight=30.0 and
   * height=40.0.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "x")

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderDetailsCropDto"})"

  override fun fromJson(reader: JsonReader): OrderDetailsCropDto {
    var x: Double? = null
    var y: Double? = null
    var weight: Double? = null
    var height: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> x =
            doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y =
            doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        // Errors for this field name both the property weight and the JSON key w.
        2 -> weight =
            doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "w", reader)
        3 -> height =
            doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "h", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key, such as a stray "rotation", is consumed along with its whole value, so
          // the loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderDetailsCropDto(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        weight = weight ?: throw Util.missingProperty("weight", "w", reader),
        height = height ?: throw Util.missingProperty("height", "h", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderDetailsCropDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    doubleAdapter.toJson(writer, value.x)
    writer.name("y")
    doubleAdapter.toJson(writer, value.y)
    // The property weight goes back out under the JSON key w, which keeps round trips symmetric.
    writer.name("w")
    doubleAdapter.toJson(writer, value.weight)
    writer.name("h")
    doubleAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
