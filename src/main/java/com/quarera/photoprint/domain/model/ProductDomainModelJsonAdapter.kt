/*
 * Reads and writes a product JSON object with six keys, and maps the keys labels and default onto
 * the properties label and isDefault. fromJson walks the object once, sends each key by its index
 * in options to one delegate adapter and stores the result in a nullable local. After endObject
 * every required local is checked, so a missing key is reported only once the whole object has
 * been consumed. The nested labels, price and specs objects are parsed by adapters obtained from
 * the Moshi instance, so their own rules apply one level down.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductDomainModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDomainModel>() {
    /**
     * The position of each name is the index selectName returns. Reordering this list without
     * renumbering the when branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "labels",
        "price",
        "specs",
        "default",
        "relatedSquareProductId",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val labelDomainModelAdapter: JsonAdapter<LabelDomainModel> =
        moshi.adapter(LabelDomainModel::class.java, emptySet(), "label")

    private val priceDomainModelAdapter: JsonAdapter<PriceDomainModel> =
        moshi.adapter(PriceDomainModel::class.java, emptySet(), "price")

    private val specsDomainModelAdapter: JsonAdapter<SpecsDomainModel> =
        moshi.adapter(SpecsDomainModel::class.java, emptySet(), "specs")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "default")

    /**
     * Kept separate from stringAdapter because this field may be null: a JSON null here is stored
     * as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "relatedSquareProductId")

    override fun fromJson(reader: JsonReader): ProductDomainModel {
        reader.beginObject()

        var id: String? = null
        var label: LabelDomainModel? = null
        var price: PriceDomainModel? = null
        var specs: SpecsDomainModel? = null
        var default: Boolean? = null
        var relatedSquareProductId: String? = null
        while (reader.hasNext()) {
            // For example, with {"id":"p1","default":null,...} the loop reaches index 4, and the
            // null from booleanAdapter throws at once. An absent default fails only later, in the
            // constructor call.
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> label =
                    labelDomainModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "labels", reader)

                2 -> price =
                    priceDomainModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)

                3 -> specs =
                    specsDomainModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("specs", "specs", reader)

                4 -> default =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default", "default", reader)

                // There is no null check here, so an explicit null and an absent key both leave
                // relatedSquareProductId null.
                5 -> relatedSquareProductId = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be consumed; otherwise the next hasNext and selectName
                    // would read it as the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required value still null here means its key never appeared. The first such key in
        // argument order is the one reported.
        return ProductDomainModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "labels", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            specs = specs ?: throw Util.missingProperty("specs", "specs", reader),
            isDefault = default ?: throw Util.missingProperty("default", "default", reader),
            relatedSquareProductId = relatedSquareProductId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDomainModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they arrived in. The
        // nullable relatedSquareProductId is passed to its adapter even when it is null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("labels")
        labelDomainModelAdapter.toJson(writer, value.label)
        writer.name("price")
        priceDomainModelAdapter.toJson(writer, value.price)
        writer.name("specs")
        specsDomainModelAdapter.toJson(writer, value.specs)
        writer.name("default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("relatedSquareProductId")
        nullableStringAdapter.toJson(writer, value.relatedSquareProductId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductDomainModel)"
}
