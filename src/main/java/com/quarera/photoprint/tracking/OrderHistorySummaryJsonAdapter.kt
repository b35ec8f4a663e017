/*
 * Reads and writes an OrderHistorySummary as a two-key JSON object. fromJson stores each
 * recognised key into a nullable local, skips other keys and builds the summary once both values
 * are present. toJson emits orderId, then orderStatus. Both fields share one String adapter.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderHistorySummaryJsonAdapter(moshi: Moshi) : JsonAdapter<OrderHistorySummary>() {
  /**
   * selectName yields 0 for orderId and 1 for orderStatus, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "orderStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  override fun toString(): String = "GeneratedJsonAdapter(OrderHistorySummary)"

  override fun fromJson(reader: JsonReader): OrderHistorySummary {
    var orderId: String? = null
    var orderStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        // Status is kept as any string; no set of allowed values is checked here.
        1 -> orderStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderStatus",
            "orderStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key, such as a "createdAt" entry, has both its name and its value consumed,
          // so the loop moves on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys throw here; for example, {"orderId":"A1"} fails on orderStatus.
    return OrderHistorySummary(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "orderStatus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderHistorySummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("orderStatus")
    stringAdapter.toJson(writer, value.orderStatus)
    writer.endObject()
  }
}
