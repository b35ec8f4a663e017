/*
 * Reads and writes the store-list wrapper object with Moshi's streaming API. Its single field is
 * delegated to a List<StoreDto> adapter that Moshi builds around its StoreDto adapter, so each
 * element is held to that adapter's required-field rules. Unknown keys are skipped, and a stores
 * key that is missing or null throws.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoresDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StoresDto>() {
    @OptIn(ExperimentalStdlibApi::class)
    private val options: Options = Options.of("stores")

    /**
     * newParameterizedType builds List<StoreDto> as a runtime type, because a plain Class literal
     * would lose the element type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val listOfStoreDtoAdapter: JsonAdapter<List<StoreDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StoreDto::class.java),
        emptySet(),
        "stores"
    )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): StoresDto {
        var stores: List<StoreDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list and is accepted, while a JSON null here is
                // rejected immediately.
                0 -> stores = listOfStoreDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stores",
                    "stores",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} this throws missingProperty for stores, whereas {"stores":null} has already
        // failed inside the loop.
        return StoresDto(
            stores = stores ?: throw Util.missingProperty("stores", "stores", reader)
        )
    }

    /**
     * Null is rejected here, so writing a null StoresDto requires wrapping this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: StoresDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stores")
        listOfStoreDtoAdapter.toJson(writer, value.stores)
        writer.endObject()
    }

    /**
     * The capacity of 31 matches the length of "GeneratedJsonAdapter(StoresDto)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StoresDto").append(')')
    }
}
