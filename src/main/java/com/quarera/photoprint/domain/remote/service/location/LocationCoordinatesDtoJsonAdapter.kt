/*
 * Converts between LocationCoordinatesDto and a JSON object with numeric latitude and longitude
 * keys. Reading fills two nullable locals as keys arrive in any order, skips unknown keys, and
 * builds the object only after the closing brace is consumed. Writing emits both keys in a fixed
 * order through one shared Double adapter.
 */
package com.quarera.photoprint.domain.remote.service.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class LocationCoordinatesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationCoordinatesDto>() {

    /**
     * The key order fixes the indices selectName returns: latitude is 0, longitude is 1, and any
     * other key yields -1.
     */
    private val options: Options = Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(LocationCoordinatesDto)"

    override fun fromJson(reader: JsonReader): LocationCoordinatesDto {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"latitude":1,"latitude":2} leaves
            // latitude at 2.0.
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "latitude",
                    "latitude",
                    reader
                )

                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "longitude",
                    "longitude",
                    reader
                )

                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // whole value, even a nested object, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is read, so {"latitude":1} throws for
        // longitude rather than getting a default.
        return LocationCoordinatesDto(
            latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw missingProperty("longitude", "longitude", reader)
        )
    }

    /**
     * Null is refused here, so callers that write a nullable value must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LocationCoordinatesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
