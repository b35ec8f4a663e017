/*
 * Converts a store record between JSON and OrderDetailsStoreDto. Strings, the nested address, the
 * coordinates and the optional capabilities object are handed to adapters taken once from the
 * Moshi instance at construction. fromJson gathers each recognised key into a nullable local,
 * skips unknown keys, and builds the DTO only after endObject. Every field except capabilities
 * must be present and non-null, or Util throws a JsonDataException that names the field. toJson
 * emits all eight keys in declaration order using the same adapters.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsStoreDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsStoreDto>() {
    /**
     * The position in this list is the number that selectName returns, so branches 0 to 7 below
     * must stay aligned with these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phoneNumber", "status", "brand", "name",
        "address", "coordinates", "capabilities")

    /**
     * One adapter is shared by all five text fields: id, phoneNumber, status, brand and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

    private val orderDetailsStoreAddressDtoAdapter: JsonAdapter<OrderDetailsStoreAddressDto> =
            moshi.adapter(OrderDetailsStoreAddressDto::class.java, setOf(), "address")

    private val orderDetailsStoreCoordinatesDtoAdapter: JsonAdapter<OrderDetailsStoreCoordinatesDto> =
            moshi.adapter(OrderDetailsStoreCoordinatesDto::class.java, setOf(), "coordinates")

    /**
     * Typed as nullable because capabilities may be absent or null in the JSON, and its branch in
     * fromJson has no null check.
     */
    private val nullableOrderDetailsStoreCapabilitiesDtoAdapter: JsonAdapter<OrderDetailsStoreCapabilitiesDto?> =
            moshi.adapter(OrderDetailsStoreCapabilitiesDto::class.java, setOf(), "capabilities")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OrderDetailsStoreDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderDetailsStoreDto {
        var id: String? = null
        var phoneNumber: String? = null
        var status: String? = null
        var brand: String? = null
        var name: String? = null
        var address: OrderDetailsStoreAddressDto? = null
        var coordinates: OrderDetailsStoreCoordinatesDto? = null
        var capabilities: OrderDetailsStoreCapabilitiesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, in {"id":"7","extra":1,...} the id key matches as 0, then "extra"
            // yields -1, and both its name and value are skipped so the reader sits on the next
            // key.
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> phoneNumber = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                    "phoneNumber", reader)
                2 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                3 -> brand = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                    "brand", reader)
                4 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                5 -> address = this.orderDetailsStoreAddressDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                    "address", reader)
                6 -> coordinates = this.orderDetailsStoreCoordinatesDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                    "coordinates", reader)
                // An absent key and an explicit null both leave capabilities null, and no error is
                // raised.
                7 -> capabilities = this.nullableOrderDetailsStoreCapabilitiesDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked here rather than in the loop because keys can come in any
        // order. The first absent required field in this list is the one reported.
        return OrderDetailsStoreDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
                        reader),
                capabilities = capabilities)
    }

    override fun toJson(writer: JsonWriter, value_: OrderDetailsStoreDto?) {
        // A null DTO is rejected outright, so callers that need to write null must use a
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("phoneNumber")
        this.stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("brand")
        this.stringAdapter.toJson(writer, value_.brand)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        this.orderDetailsStoreAddressDtoAdapter.toJson(writer, value_.address)
        writer.name("coordinates")
        this.orderDetailsStoreCoordinatesDtoAdapter.toJson(writer, value_.coordinates)
        writer.name("capabilities")
        // Whether a null capabilities is written as null or left out is decided by the
        // JsonWriter's serializeNulls setting.
        this.nullableOrderDetailsStoreCapabilitiesDtoAdapter.toJson(writer, value_.capabilities)
        writer.endObject()
    }
}
