/*
 * Converts StoreAddressDto to and from a JSON object whose five keys are all required strings,
 * using one String adapter for every field. fromJson accepts the keys in any order and skips
 * unknown ones. It checks for absent keys only after the object is closed. toJson writes the five
 * keys in declaration order.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreAddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StoreAddressDto>() {
    /**
     * The position in this list is the index selectName returns, so the when branches 0 to 4 must
     * follow the same order.
     */
    private val options = JsonReader.Options.of("countryCode", "stateCode", "zipCode", "city", "streetAddress")

    /**
     * A single String adapter is reused for all five fields, although it is requested under the
     * name countryCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun fromJson(reader: JsonReader): StoreAddressDto {
        reader.beginObject()
        var countryCode: String? = null
        var stateCode: String? = null
        var zipCode: String? = null
        var city: String? = null
        var streetAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once and reports both the property name and the
                // JSON name, even if every other field is valid.
                0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countryCode", "countryCode", reader
                )
                1 -> stateCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "stateCode", reader)
                2 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                4 -> streetAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "streetAddress", "streetAddress", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"countryCode":"US","city":"X"} is read to its end and then fails here on
        // stateCode. The elvis checks run in argument order, so stateCode is the first absent
        // field reached.
        return StoreAddressDto(
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            stateCode = stateCode ?: throw Util.missingProperty("stateCode", "stateCode", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            streetAddress = streetAddress ?: throw Util.missingProperty("streetAddress", "streetAddress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreAddressDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("stateCode")
        stringAdapter.toJson(writer, value.stateCode)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("streetAddress")
        stringAdapter.toJson(writer, value.streetAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoreAddressDto").append(')')
    }
}
