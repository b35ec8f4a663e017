/*
 * Converts StoreCoordinatesDto to and from a JSON object with required numeric "latitude" and
 * "longitude", using one Double adapter for both. Reading accepts the keys in any order and skips
 * unknown ones. Writing hands both values to helper calls.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import helpers.DoubleValueCloser
import helpers.DoubleValueWriter

class StoreCoordinatesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCoordinatesDto>() {
    private val options = JsonReader.Options.of("latitude", "longitude")

    /**
     * Shared by both fields, since the two coordinates have the same type.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): StoreCoordinatesDto {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "latitude", "latitude", reader
                )
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "longitude", "longitude", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so an object missing "latitude" is read to its end
        // before missingProperty throws. If both keys are absent, latitude is the one reported.
        return StoreCoordinatesDto(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreCoordinatesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        // writeAndName receives latitude and the next name "longitude", and writeAndEndObject
        // receives longitude. This method has no writer.name("longitude") or endObject call of its
        // own.
        DoubleValueWriter.writeAndName(value.latitude, doubleAdapter, writer, "longitude")
        DoubleValueCloser.writeAndEndObject(value.longitude, doubleAdapter, writer)
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StoreCoordinatesDto").append(')')
    }
}
