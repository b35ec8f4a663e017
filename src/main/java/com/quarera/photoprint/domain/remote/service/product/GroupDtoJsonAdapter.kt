/*
 * Converts GroupDto to and from a JSON object with five required keys. One string adapter serves
 * both "id" and "projectionUrl", and labels and the product list go to adapters that Moshi
 * resolves. fromJson accepts the keys in any order and skips unknown ones, collecting each into a
 * nullable local, and only after endObject does it check that every key was seen. toJson writes
 * the keys in a fixed order, so the output order never depends on the input.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GroupDto>() {
    /**
     * The position of each name is the number selectName returns, so it must match the when
     * branches below: for example, "products" gives 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "default", "labels", "products", "projectionUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "default"
    )

    private val groupLabelDtoAdapter: JsonAdapter<GroupLabelDto> = moshi.adapter(
        GroupLabelDto::class.java,
        emptySet(),
        "labels"
    )

    /**
     * The list type is built at runtime because a class literal cannot carry the element type of
     * List<GroupProductDto>; each element goes through Moshi's adapter for GroupProductDto.
     */
    private val listOfGroupProductDtoAdapter: JsonAdapter<List<GroupProductDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GroupProductDto::class.java),
        emptySet(),
        "products"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GroupDto)"

    override fun fromJson(reader: JsonReader): GroupDto {
        reader.beginObject()

        var id: String? = null
        var isDefault: Boolean? = null
        var labels: GroupLabelDto? = null
        var products: List<GroupProductDto>? = null
        var projectionUrl: String? = null
        while (reader.hasNext()) {
            // Given {"default": true, "id": "g1", ...}, selectName returns 1 then 0, so keys need
            // not follow the declared order; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("default", "default", reader)

                2 -> labels = groupLabelDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)

                3 -> products = listOfGroupProductDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)

                4 -> projectionUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("projectionUrl", "projectionUrl", reader)
            }
        }
        reader.endObject()

        // A present key holding JSON null fails earlier through unexpectedNull. A key that never
        // appeared fails here, checked in argument order, so the first absent one is reported.
        return GroupDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isDefault = isDefault ?: throw Util.missingProperty("default", "default", reader),
            labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            projectionUrl = projectionUrl ?: throw Util.missingProperty("projectionUrl", "projectionUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("labels")
        groupLabelDtoAdapter.toJson(writer, value.labels)
        writer.name("products")
        listOfGroupProductDtoAdapter.toJson(writer, value.products)
        writer.name("projectionUrl")
        stringAdapter.toJson(writer, value.projectionUrl)
        writer.endObject()
    }
}
