/*
 * Reads and writes SpecsDomainModel for Moshi by handing the nested values to the adapters that
 * the Moshi instance returns for SizeDomainModel and BordersDomainModel. fromJson requires size,
 * treats borders as optional and skips unknown keys. toJson writes size, then borders.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpecsDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpecsDomainModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size", "borders")

    private val sizeDomainModelAdapter: JsonAdapter<SizeDomainModel> = moshi.adapter(SizeDomainModel::class.java, emptySet(), "size")

    private val nullableBordersDomainModelAdapter: JsonAdapter<BordersDomainModel?> =
        moshi.adapter(BordersDomainModel::class.java, emptySet(), "borders")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("SpecsDomainModel").append(')') }

    override fun fromJson(reader: JsonReader): SpecsDomainModel {
        reader.beginObject()
        var size: SizeDomainModel? = null
        var borders: BordersDomainModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // size must be present and non-null. A JSON null fails here, and absence fails
                // after the loop.
                0 ->

                    size =
                        sizeDomainModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)

                // borders may be absent or null; either case leaves it null.
                1 -> borders = nullableBordersDomainModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"size":{"min":1,"max":2}} yields a model whose borders is null.
        return SpecsDomainModel(
            size = size ?: throw Util.missingProperty("size", "size", reader),
            borders = borders,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SpecsDomainModel?,
    ) {
        // A null model is refused; wrap the adapter with nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nested adapters write their own objects after each name, and a null borders goes
        // through the writer's null handling.
        writer.beginObject()
        writer.name("size")
        sizeDomainModelAdapter.toJson(writer, value.size)
        writer.name("borders")
        nullableBordersDomainModelAdapter.toJson(writer, value.borders)
        writer.endObject()
    }
}
