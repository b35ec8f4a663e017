/*
 * Maps a product JSON object to ProductFileModel and back, passing the nested label, price and
 * specs objects to adapters obtained from Moshi. fromJson reads keys in any order into nullable
 * locals. It builds the model only after endObject, so required fields are checked once the whole
 * object has been seen. toJson writes the five names in a fixed order, each followed by its value
 * from the matching child adapter.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductFileModel>() {
  /**
   * Index order matters: selectName returns 0 for id through 4 for relatedSquareProductId,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "labels", "price", "specs",
      "relatedSquareProductId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val labelFileModelAdapter: JsonAdapter<LabelFileModel> = moshi.adapter(LabelFileModel::class.java,
      emptySet(), "label")

  private val priceFileModelAdapter: JsonAdapter<PriceFileModel> = moshi.adapter(PriceFileModel::class.java,
      emptySet(), "price")

  private val specsFileModelAdapter: JsonAdapter<SpecsFileModel> = moshi.adapter(SpecsFileModel::class.java,
      emptySet(), "specs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "relatedSquareProductId")

  override fun toString(): String = "GeneratedJsonAdapter(ProductFileModel)"

  override fun fromJson(reader: JsonReader): ProductFileModel {
    var id: String? = null
    var label: LabelFileModel? = null
    var price: PriceFileModel? = null
    var specs: SpecsFileModel? = null
    var relatedSquareProductId: String? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      // Each required key rejects an explicit JSON null immediately. Errors report both the
      // property name and the JSON name, which differ only for label versus labels.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = labelFileModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "labels", reader)
        2 -> price = priceFileModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "price", reader)
        3 -> specs = specsFileModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specs",
            "specs", reader)
        // Null is accepted here, and a missing key leaves the field null rather than failing.
        4 -> relatedSquareProductId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys absent from the input throw missingProperty here, after the whole object has
    // been read.
    return ProductFileModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "labels", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        specs = specs ?: throw Util.missingProperty("specs", "specs", reader),
        relatedSquareProductId = relatedSquareProductId
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    // Written under the JSON name labels, so toJson output is read back by the index 1 branch of
    // fromJson.
    writer.name("labels")
    labelFileModelAdapter.toJson(writer, value.label)
    writer.name("price")
    priceFileModelAdapter.toJson(writer, value.price)
    writer.name("specs")
    specsFileModelAdapter.toJson(writer, value.specs)
    writer.name("relatedSquareProductId")
    nullableStringAdapter.toJson(writer, value.relatedSquareProductId)
    writer.endObject()
  }
}
