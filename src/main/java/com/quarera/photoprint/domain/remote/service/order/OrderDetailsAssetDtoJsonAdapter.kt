/*
 * Converts OrderDetailsAssetDto to and from JSON field by field. fromJson walks the object once,
 * matching each name against the options table and collecting values in local nullables; it builds
 * the DTO only after the object ends, so missing required fields are caught in one place. String,
 * crop and colors values go to adapters fetched from the Moshi instance at construction, so the
 * nested crop and colors objects are handled by their own adapters. toJson writes the five names
 * in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsAssetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetailsAssetDto>() {
  /**
   * The order of names here fixes the indexes that selectName returns, and the when branches in
   * fromJson rely on them; reordering one without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("storageKey",
          "url",
          "croppedUrl",
          "crop",
          "colors")

  /**
   * This one adapter serves storageKey, url and croppedUrl alike.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "storageKey")

  private val orderDetailsCropDtoAdapter: JsonAdapter<OrderDetailsCropDto> =
      moshi.adapter(OrderDetailsCropDto::class.java, emptySet(), "crop")

  private val nullableOrderDetailsColorsDtoAdapter: JsonAdapter<OrderDetailsColorsDto?> =
      moshi.adapter(OrderDetailsColorsDto::class.java, emptySet(), "colors")

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderDetailsAssetDto"})"

  override fun fromJson(reader: JsonReader): OrderDetailsAssetDto {
    var storageKey: String? = null
    var url: String? = null
    var croppedUrl: String? = null
    var crop: OrderDetailsCropDto? = null
    var colors: OrderDetailsColorsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> storageKey =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("storageKey", "storageKey",
                reader)
        1 -> url =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("url", "url",
                reader)
        2 -> croppedUrl =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("croppedUrl", "croppedUrl",
                reader)
        3 -> crop =
            orderDetailsCropDtoAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("crop", "crop",
                reader)
        // Only colors may be null or absent; an explicit null is stored as null rather than
        // rejected.
        4 -> colors = nullableOrderDetailsColorsDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key overwrites the earlier value. An empty object {} fails here at storageKey,
    // the first required check.
    return OrderDetailsAssetDto(
        storageKey = storageKey ?:
            throw Util.missingProperty("storageKey", "storageKey", reader),
        url = url ?:
            throw Util.missingProperty("url", "url", reader),
        croppedUrl = croppedUrl ?:
            throw Util.missingProperty("croppedUrl", "croppedUrl", reader),
        crop = crop ?:
            throw Util.missingProperty("crop", "crop", reader),
        colors = colors
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderDetailsAssetDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storageKey")
    stringAdapter.toJson(writer, value.storageKey)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("croppedUrl")
    stringAdapter.toJson(writer, value.croppedUrl)
    writer.name("crop")
    orderDetailsCropDtoAdapter.toJson(writer, value.crop)
    writer.name("colors")
    nullableOrderDetailsColorsDtoAdapter.toJson(writer, value.colors)
    writer.endObject()
  }
}
