/*
 * Converts ImageUploadModel to and from JSON with Moshi, matching the keys through a prebuilt
 * options table and reading both values with one shared String adapter. fromJson skips unknown
 * keys, rejects explicit nulls, and fails if either key never appears; toJson writes both fields
 * in a fixed order and refuses a null model.
 */
package com.quarera.photoprint.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageUploadModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUploadModel>() {
    /**
     * The position of each name here picks the when branch below: 0 for imagePath, 1 for orderId,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imagePath", "orderId")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imagePath")

    override fun fromJson(reader: JsonReader): ImageUploadModel {
        var imagePath: String? = null
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value, so
                    // {"imagePath":"a","orderId":"b","x":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    imagePath = this.stringAdapter.fromJson(reader)
                    if (imagePath == null) {
                        throw Util.unexpectedNull("imagePath", "imagePath", reader)
                    }
                }

                1 -> {
                    orderId = this.stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If a key appears twice the last value wins; if one is absent an error is thrown, with
        // imagePath checked first.
        if (imagePath == null) {
            throw Util.missingProperty("imagePath", "imagePath", reader)
        } else if (orderId == null) {
            throw Util.missingProperty("orderId", "orderId", reader)
        } else {
            return ImageUploadModel(imagePath, orderId)
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageUploadModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imagePath")
        this.stringAdapter.toJson(writer, value.imagePath)
        writer.name("orderId")
        this.stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageUploadModel)"
    }
}
