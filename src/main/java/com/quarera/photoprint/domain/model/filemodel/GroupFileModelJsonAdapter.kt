/*
 * Converts GroupFileModel to and from a JSON object for Moshi. fromJson walks the object's keys
 * once, matches each against the options table and hands its value to a child adapter, then builds
 * the model only after all five keys have been seen. toJson writes the same five keys in a fixed
 * order. The nested labels and products values go through the adapters Moshi returns for those
 * types, so those adapters' own rules apply inside.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GroupFileModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupFileModel>() {
    /**
     * The order of this list fixes the indexes selectName returns: id 0, default 1, labels 2,
     * products 3, projectionUrl 4. The when branches below must match it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "default", "labels", "products", "projectionUrl")

    /**
     * Shared by both String fields, id and projectionUrl; the last argument only names the field
     * in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "default")

    private val groupLabelFileModelAdapter: JsonAdapter<GroupLabelFileModel> =
        moshi.adapter(
            GroupLabelFileModel::class.java,
            emptySet(), "labels")

    /**
     * Built from a parameterized List type, so Moshi returns a list adapter that reads each
     * element with the GroupProductFileModel adapter.
     */
    private val listOfGroupProductFileModelAdapter: JsonAdapter<List<GroupProductFileModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                GroupProductFileModel::class.java), emptySet(), "products")

    override fun toString(): String = "GeneratedJsonAdapter(GroupFileModel)"

    override fun fromJson(reader: JsonReader): GroupFileModel {
        reader.beginObject()

        // Each local starts null to mean the key has not been seen yet. A key given twice
        // overwrites the earlier value, so the last one wins.
        var id: String? = null
        var isDefault: Boolean? = null
        var labels: GroupLabelFileModel? = null
        var products: List<GroupProductFileModel>? = null
        var projectionUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a key that is present fails here at once, rather than later as a
                // missing property.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id", reader)

                1 -> isDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default",
                            "default", reader)

                2 -> labels = groupLabelFileModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("labels",
                            "labels", reader)

                3 -> products = listOfGroupProductFileModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "products", "products", reader)

                4 -> projectionUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "projectionUrl", "projectionUrl", reader)

            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null and throws here, naming that field.
        // For example, an object lacking projectionUrl fails even if the other four keys are
        // valid.
        return GroupFileModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isDefault = isDefault ?: throw Util.missingProperty("default", "default", reader),
            labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            projectionUrl = projectionUrl ?: throw Util.missingProperty("projectionUrl",
                "projectionUrl", reader)
        )
    }

    /**
     * Throws on a null model instead of writing JSON null; the five keys always come out in the
     * same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: GroupFileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("labels")
        groupLabelFileModelAdapter.toJson(writer, value_.labels)
        writer.name("products")
        listOfGroupProductFileModelAdapter.toJson(writer, value_.products)
        writer.name("projectionUrl")
        stringAdapter.toJson(writer, value_.projectionUrl)
        writer.endObject()
    }
}
