/*
 * Reads and writes LocationsDto as a JSON object whose single locations key holds an array. The
 * array goes through a List adapter built from a parameterized type, which decodes each element
 * with the LocationDto adapter and, through it, each coordinates object. A missing or null array
 * fails the read, while an empty array gives an empty list.
 */
package com.quarera.photoprint.domain.remote.service.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class LocationsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsDto>() {

    private val options: Options = Options.of("locations")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure, so Moshi can pick the LocationDto adapter for each element.
     */
    private val listOfLocationDtoAdapter: JsonAdapter<List<LocationDto>> =
        moshi.adapter<List<LocationDto>>(
            Types.newParameterizedType(
                List::class.java,
                LocationDto::class.java
            )
        , emptySet(), "locations")

    override fun toString(): String = "GeneratedJsonAdapter(LocationsDto)"

    override fun fromJson(reader: JsonReader): LocationsDto {
        var locations: List<LocationDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // One malformed element anywhere in the array throws, and no partial list is
                // returned.
                0 -> locations = listOfLocationDtoAdapter.fromJson(reader) ?: throw unexpectedNull("locations", "locations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationsDto(
            locations = locations ?: throw missingProperty("locations", "locations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        listOfLocationDtoAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }

}
