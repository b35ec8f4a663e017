/*
 * Converts the store address object to and from OrderDetailsStoreAddressDto and reads every field
 * through a single String adapter. fromJson loops over the object's keys, stores each known value
 * in a local and skips unknown ones, and a repeated key overwrites the earlier value. After
 * endObject it checks all five fields in declaration order, so the first missing one is the one
 * reported. toJson writes the five keys in the same fixed order whatever order the input had.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsStoreAddressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsStoreAddressDto>() {
    /**
     * selectName returns the position in this list, from 0 for countryCode to 4 for streetAddress,
     * and these positions match the when branches below.
     */
    private val options = JsonReader.Options.of("countryCode", "stateCode",
        "zipCode", "city", "streetAddress")

    /**
     * All five fields are non-null strings, so this one adapter, labelled countryCode, serves all
     * of them.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "countryCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDetailsStoreAddressDto)"
    }
    override fun fromJson(reader: JsonReader): OrderDetailsStoreAddressDto {
        var countryCode: String? = null
        var stateCode: String? = null
        var zipCode: String? = null
        var city: String? = null
        var streetAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value is rejected at once, before the
                    // remaining keys are read.
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode",
                            "countryCode", reader)
                    }
                }
                1 -> {
                    stateCode = stringAdapter.fromJson(reader)
                    if (stateCode == null) {
                        throw Util.unexpectedNull("stateCode", "stateCode",
                            reader)
                    }
                }
                2 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    if (zipCode == null) {
                        throw Util.unexpectedNull("zipCode", "zipCode",
                            reader)
                    }
                }
                3 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }
                4 -> {
                    streetAddress = stringAdapter.fromJson(reader)
                    if (streetAddress == null) {
                        throw Util.unexpectedNull("streetAddress",
                            "streetAddress", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only absent keys reach these checks, because explicit nulls have already thrown, and the
        // order of the checks decides which missing field the error names.
        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "countryCode",
                reader)
        }
        if (stateCode == null) {
            throw Util.missingProperty("stateCode", "stateCode", reader)
        }
        if (zipCode == null) {
            throw Util.missingProperty("zipCode", "zipCode", reader)
        }
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (streetAddress == null) {
            throw Util.missingProperty("streetAddress", "streetAddress", reader)
        }
        // The arguments are positional and must follow the constructor order: countryCode,
        // stateCode, zipCode, city, streetAddress.
        return OrderDetailsStoreAddressDto(countryCode, stateCode, zipCode,
            city, streetAddress)
    }

    override fun toJson(writer: JsonWriter,
            value_: OrderDetailsStoreAddressDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countryCode")
        this.stringAdapter.toJson(writer, value_.countryCode)
        writer.name("stateCode")
        this.stringAdapter.toJson(writer, value_.stateCode)
        writer.name("zipCode")
        this.stringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("streetAddress")
        this.stringAdapter.toJson(writer, value_.streetAddress)
        writer.endObject()
    }
}
