/*
 * Converts CartItemOriginValue to and from a JSON object with the single key value. It rejects a
 * value that is null or absent and skips any other keys.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartItemOriginValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartItemOriginValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "value")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("CartItemOriginValue")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CartItemOriginValue {
        // Holds the string until the object closes. It stays null if the key never appears, which
        // makes the missingProperty check below throw.
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors from this adapter report the property as value__ and the JSON name as
                // value.
                0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
            }
        }
        reader.endObject()
        return CartItemOriginValue(
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Writes exactly one key. A null argument is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CartItemOriginValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
