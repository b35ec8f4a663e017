/*
 * Reads and writes a store's latitude/longitude pair as a JSON object in which both keys are
 * required numbers. fromJson walks the object key by key, matches each name against the options
 * table and stores each value in a local. It builds the DTO only after endObject, and throws if
 * either key was absent. toJson writes both keys back in a fixed order through the same double
 * adapter.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsStoreCoordinatesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsStoreCoordinatesDto>() {
    /**
     * The position in this list is the index that selectName returns, so latitude is 0 and
     * longitude is 1 in the when below, and reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        setOf(), "latitude")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("OrderDetailsStoreCoordinatesDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderDetailsStoreCoordinatesDto {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. Any
            // other key returns -1.
            when (reader.selectName(options)) {
                0 -> latitude = this.doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = this.doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderDetailsStoreCoordinatesDto(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderDetailsStoreCoordinatesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
