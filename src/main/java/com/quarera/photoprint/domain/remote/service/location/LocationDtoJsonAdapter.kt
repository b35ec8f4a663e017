/*
 * Converts between LocationDto and a JSON object holding a name string and a nested coordinates
 * object. The coordinates value goes to whatever adapter Moshi returns for LocationCoordinatesDto,
 * so reading and writing recurse one level into that object's own latitude and longitude rules.
 * Both keys are required and non-null, and unknown keys are skipped.
 */
package com.quarera.photoprint.domain.remote.service.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class LocationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationDto>() {

    private val options: Options = Options.of("name", "coordinates")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Looked up once when this adapter is built, so every LocationDto read reuses it, and a
     * malformed coordinates object fails the whole location.
     */
    private val locationCoordinatesDtoAdapter: JsonAdapter<LocationCoordinatesDto> =
        moshi.adapter(LocationCoordinatesDto::class.java, emptySet(), "coordinates")

    override fun toString(): String = "GeneratedJsonAdapter(LocationDto)"

    override fun fromJson(reader: JsonReader): LocationDto {
        var name: String? = null
        var coordinates: LocationCoordinatesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow options: 0 is name, 1 is coordinates, and -1 is any other key, whose
            // name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                // The nested read consumes the entire coordinates object, so the loop then resumes
                // at the next key of this object.
                1 -> coordinates =
                    locationCoordinatesDtoAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "coordinates",
                        "coordinates",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input like {"name":"A"} reaches here without coordinates and throws instead of
        // building a partial location.
        return LocationDto(
            name = name ?: throw missingProperty("name", "name", reader),
            coordinates = coordinates ?: throw missingProperty(
                "coordinates",
                "coordinates",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, name first and then the nested coordinates object.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("coordinates")
        locationCoordinatesDtoAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
