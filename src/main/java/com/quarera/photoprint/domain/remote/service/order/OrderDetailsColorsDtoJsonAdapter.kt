/*
 * Reads and writes OrderDetailsColorsDto, in which all four fields are required and non-null.
 * fromJson scans the object, sends each known name by its options index to the int or filter
 * adapter and skips unknown names. It then checks that each value was seen before constructing the
 * DTO. toJson writes brightness, contrast, saturation and filter in that order, nesting filter
 * through its own adapter.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsColorsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetailsColorsDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("brightness",
          "contrast",
          "saturation",
          "filter")

  /**
   * This adapter is backed by the primitive int type and shared by all three numeric fields; the
   * reader rejects a JSON number such as 1.5 that is not exactly an int.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "brightness")

  private val orderDetailsFilterDtoAdapter: JsonAdapter<OrderDetailsFilterDto> =
      moshi.adapter(OrderDetailsFilterDto::class.java, emptySet(), "filter")

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderDetailsColorsDto"})"

  override fun fromJson(reader: JsonReader): OrderDetailsColorsDto {
    var brightness: Int? = null
    var contrast: Int? = null
    var saturation: Int? = null
    var filter: OrderDetailsFilterDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field raises unexpectedNull at once, while an absent field is only
        // caught after endObject.
        0 -> brightness =
            intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("brightness", "brightness", reader)
        1 -> contrast =
            intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("contrast", "contrast",
                reader)
        2 -> saturation =
            intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("saturation", "saturation",
                reader)
        3 -> filter =
            orderDetailsFilterDtoAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("filter", "filter",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run in constructor order, so {"contrast":1} reports brightness as
    // missing.
    return OrderDetailsColorsDto(
        brightness = brightness ?:
            throw Util.missingProperty("brightness", "brightness", reader),
        contrast = contrast ?:
            throw Util.missingProperty("contrast", "contrast", reader),
        saturation = saturation ?:
            throw Util.missingProperty("saturation", "saturation", reader),
        filter = filter ?:
            throw Util.missingProperty("filter", "filter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderDetailsColorsDto?) {
    // Null input throws; callers that need null output must use the nullSafe wrapper named in the
    // message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brightness")
    intAdapter.toJson(writer, value.brightness)
    writer.name("contrast")
    intAdapter.toJson(writer, value.contrast)
    writer.name("saturation")
    intAdapter.toJson(writer, value.saturation)
    writer.name("filter")
    orderDetailsFilterDtoAdapter.toJson(writer, value.filter)
    writer.endObject()
  }
}
