/*
 * Converts CartItemContent to and from a JSON object with the keys origin and productId. origin
 * goes through the CartItemOriginValue adapter that Moshi supplies, and productId goes through a
 * string adapter. fromJson collects both values into nullable locals, skips unknown keys and
 * builds the object only after the closing brace, so key order in the input does not matter.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartItemContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartItemContent>() {
    /**
     * selectName maps origin to 0 and productId to 1, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "productId")

    private val cartItemOriginValueAdapter: JsonAdapter<CartItemOriginValue> =
            moshi.adapter(CartItemOriginValue::class.java, emptySet(), "origin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CartItemContent")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CartItemContent {
        var origin: CartItemOriginValue? = null
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value fails at once with unexpectedNull.
                0 -> origin = cartItemOriginValueAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("origin", "origin", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
            }
        }
        reader.endObject()
        // Absent keys are detected only here. origin is checked before productId, so when both are
        // missing the error names origin.
        return CartItemContent(
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    /**
     * Writes the nested origin object first, then the productId string.
     */
    override fun toJson(writer: JsonWriter, value: CartItemContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        cartItemOriginValueAdapter.toJson(writer, value.origin)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }
}
