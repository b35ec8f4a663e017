/*
 * Converts StoreCapabilitiesDto to and from a JSON object with one required key, "products", whose
 * array goes through a List<String> adapter from Moshi. Other keys are skipped while reading, and
 * a null or absent array throws.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoreCapabilitiesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCapabilitiesDto>() {
    private val options = JsonReader.Options.of("products")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because List::class.java
     * alone cannot carry the String element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "products"
    )

    override fun fromJson(reader: JsonReader): StoreCapabilitiesDto {
        reader.beginObject()
        var products: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for the whole array throws here. An empty array [] passes and gives an
                // empty list.
                0 -> products = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products", "products", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreCapabilitiesDto(
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreCapabilitiesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfStringAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StoreCapabilitiesDto").append(')')
    }
}
