/*
 * Converts a store JSON object to StoreDto and back using Moshi's streaming reader and writer. At
 * construction it takes one delegate adapter per field type from the given Moshi instance, and the
 * String delegate serves id, status, brand and name alike. fromJson walks the object's keys, fills
 * local variables by option index and skips unknown keys. Only after endObject does it check that
 * every required field was seen. toJson writes all eight keys in a fixed order and hands
 * estimatedPickupTime to its delegate even when it is null.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StoreDto>() {
    /**
     * The position of each name here is its case number in fromJson's when, so reordering or
     * inserting a name shifts those cases; for example, "address" is 3.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val options: Options = Options.of(
        "id",
        "status",
        "estimatedPickupTime",
        "address",
        "coordinates",
        "capabilities",
        "brand",
        "name"
    )

    /**
     * One String delegate is shared by the four string fields, and the "id" argument only labels
     * the lookup in error messages.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Long::class.javaObjectType requests the boxed Long, so this delegate can return null and a
     * JSON null yields null instead of an error.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "estimatedPickupTime"
    )

    /**
     * Nested objects go through whatever adapters Moshi resolves for these types, and any
     * exception they raise propagates out of fromJson unchanged.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val storeAddressDtoAdapter: JsonAdapter<StoreAddressDto> = moshi.adapter(
        StoreAddressDto::class.java,
        emptySet(),
        "address"
    )

    @OptIn(ExperimentalStdlibApi::class)
    private val storeCoordinatesDtoAdapter: JsonAdapter<StoreCoordinatesDto> = moshi.adapter(
        StoreCoordinatesDto::class.java,
        emptySet(),
        "coordinates"
    )

    @OptIn(ExperimentalStdlibApi::class)
    private val storeCapabilitiesDtoAdapter: JsonAdapter<StoreCapabilitiesDto> = moshi.adapter(
        StoreCapabilitiesDto::class.java,
        emptySet(),
        "capabilities"
    )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): StoreDto {
        // Every slot starts null, so after the loop null means the key never appeared; for
        // estimatedPickupTime it can also mean an explicit null.
        var id: String? = null
        var status: String? = null
        var estimatedPickupTime: Long? = null
        var address: StoreAddressDto? = null
        var coordinates: StoreCoordinatesDto? = null
        var capabilities: StoreCapabilitiesDto? = null
        var brand: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its option index, but on -1 it leaves
            // the unknown name unread, which is why the -1 branch must still call skipName.
            when (reader.selectName(options)) {
                // A key that is present with a null value throws unexpectedNull at once, which
                // differs from the missing-key error raised after the loop; a repeated key simply
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )

                2 -> {
                    // There is no null check because the field is nullable in StoreDto, so an
                    // explicit null is stored as is.
                    estimatedPickupTime = nullableLongAdapter.fromJson(reader)
                }

                3 -> address = storeAddressDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "address",
                    "address",
                    reader
                )

                4 -> coordinates =
                    storeCoordinatesDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coordinates",
                        "coordinates",
                        reader
                    )

                5 -> capabilities =
                    storeCapabilitiesDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "capabilities",
                        "capabilities",
                        reader
                    )

                6 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brand",
                    "brand",
                    reader
                )

                7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                -1 -> {
                    // The unknown key and its whole value, nested structures included, are
                    // discarded so that extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after the closing brace, so for {"id":"1"} the first
        // property reported missing is status.
        reader.endObject()
        return StoreDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            estimatedPickupTime = estimatedPickupTime,
            address = address ?: throw Util.missingProperty("address", "address", reader),
            coordinates = coordinates ?: throw Util.missingProperty(
                "coordinates",
                "coordinates",
                reader
            ),
            capabilities = capabilities ?: throw Util.missingProperty(
                "capabilities",
                "capabilities",
                reader
            ),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null StoreDto throws NullPointerException, so callers that need to write null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: StoreDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("estimatedPickupTime")
        nullableLongAdapter.toJson(writer, value.estimatedPickupTime)
        writer.name("address")
        storeAddressDtoAdapter.toJson(writer, value.address)
        writer.name("coordinates")
        storeCoordinatesDtoAdapter.toJson(writer, value.coordinates)
        writer.name("capabilities")
        storeCapabilitiesDtoAdapter.toJson(writer, value.capabilities)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The capacity of 30 matches the 30 characters of "GeneratedJsonAdapter(StoreDto)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("StoreDto").append(')')
    }
}
