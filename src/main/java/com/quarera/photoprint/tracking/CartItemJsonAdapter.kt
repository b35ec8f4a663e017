/*
 * Converts CartItem to and from a JSON object with four required keys, each handled by its own
 * adapter from Moshi. content uses the CartItemContent adapter, quantity the primitive int
 * adapter, and photoSize and relativeCrop the adapters for PhotoSize and Crop. fromJson keeps
 * every value in a nullable local until the object closes, then builds the item. toJson writes the
 * keys in the order content, quantity, photoSize, relativeCrop.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartItem>() {
    /**
     * This order fixes the selectName indices 0 to 3 used in fromJson. Reordering the list without
     * changing the branches would send values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "quantity",
            "photoSize", "relativeCrop")

    private val cartItemContentAdapter: JsonAdapter<CartItemContent> =
            moshi.adapter(CartItemContent::class.java, emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "quantity")

    private val photoSizeAdapter: JsonAdapter<PhotoSize> = moshi.adapter(PhotoSize::class.java,
            emptySet(), "photoSize")

    private val cropAdapter: JsonAdapter<Crop> = moshi.adapter(Crop::class.java, emptySet(),
            "relativeCrop")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("CartItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CartItem {
        var content: CartItemContent? = null
        // Boxed so that a quantity key that never appears stays null and is reported as missing,
        // rather than defaulting to 0.
        var quantity: Int? = null
        var photoSize: PhotoSize? = null
        var relativeCrop: Crop? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, nested objects
            // included. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> content = cartItemContentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                        "quantity", reader)
                2 -> photoSize = photoSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "photoSize", "photoSize", reader)
                3 -> relativeCrop = cropAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("relativeCrop", "relativeCrop", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order, so when several keys are absent the error names the
        // first missing one among content, quantity, photoSize and relativeCrop.
        return CartItem(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            photoSize = photoSize ?: throw Util.missingProperty("photoSize", "photoSize", reader),
            relativeCrop = relativeCrop ?: throw Util.missingProperty("relativeCrop",
                "relativeCrop", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        cartItemContentAdapter.toJson(writer, value.content)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("photoSize")
        photoSizeAdapter.toJson(writer, value.photoSize)
        writer.name("relativeCrop")
        cropAdapter.toJson(writer, value.relativeCrop)
        writer.endObject()
    }
}
