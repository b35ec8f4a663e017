/*
 * Converts GroupDomainModel to and from a JSON object by handing each field to a child adapter,
 * which the Moshi instance supplies when the adapter is built. Reading keeps each known key's
 * value in a nullable local and builds the model only after the object closes, so keys may come in
 * any order. Writing always emits the five keys in one fixed order. Labels and the product list go
 * through their own adapters, so the rules of those adapters also apply to the nested values.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupDomainModel>() {

    /**
     * selectName returns a position in this list, so positions 0 to 4 must stay in step with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "default", "labels", "products", "projectionUrl")

    /**
     * One adapter serves both String fields, id and projectionUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "default")

    private val groupLabelDomainModelAdapter: JsonAdapter<GroupLabelDomainModel> = moshi.adapter(GroupLabelDomainModel::class.java, emptySet(), "labels")

    /**
     * Built from a parameterized List type, so Moshi resolves the GroupProductDomainModel adapter
     * and uses it for every element.
     */
    private val listOfGroupProductDomainModelAdapter: JsonAdapter<List<GroupProductDomainModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GroupProductDomainModel::class.java), emptySet(), "products")

    /**
     * Fails in one of two ways. A key that holds null fails at once through unexpectedNull. A key
     * that never appears is reported by missingProperty only after endObject. If a key repeats,
     * the last value read wins.
     */
    override fun fromJson(reader: JsonReader): GroupDomainModel {
        var id: String? = null
        var isDefault: Boolean? = null
        var labels: GroupLabelDomainModel? = null
        var products: List<GroupProductDomainModel>? = null
        var projectionUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known name is consumed and its index returned; any other name gives -1 and is left
            // unread, which is why the -1 branch skips the name itself.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    isDefault = this.booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        throw Util.unexpectedNull("default", "default", reader)
                    }
                }
                2 -> {
                    labels = this.groupLabelDomainModelAdapter.fromJson(reader)
                    if (labels == null) {
                        throw Util.unexpectedNull("labels", "labels", reader)
                    }
                }
                3 -> {
                    products = this.listOfGroupProductDomainModelAdapter.fromJson(reader)
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products", reader)
                    }
                }
                4 -> {
                    projectionUrl = this.stringAdapter.fromJson(reader)
                    if (projectionUrl == null) {
                        throw Util.unexpectedNull("projectionUrl", "projectionUrl", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields do not make reading fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id, default, labels and an empty products array but no
        // projectionUrl throws missingProperty for projectionUrl, while the empty list is
        // accepted.
        return GroupDomainModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isDefault = isDefault ?: throw Util.missingProperty("default", "default", reader),
            labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            projectionUrl = projectionUrl ?: throw Util.missingProperty("projectionUrl", "projectionUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupDomainModel?) {
        // A null model is refused here; a caller that needs to write null must wrap this adapter
        // with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("default")
        this.booleanAdapter.toJson(writer, value.isDefault)
        writer.name("labels")
        this.groupLabelDomainModelAdapter.toJson(writer, value.labels)
        writer.name("products")
        this.listOfGroupProductDomainModelAdapter.toJson(writer, value.products)
        writer.name("projectionUrl")
        this.stringAdapter.toJson(writer, value.projectionUrl)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GroupDomainModel)"
}
