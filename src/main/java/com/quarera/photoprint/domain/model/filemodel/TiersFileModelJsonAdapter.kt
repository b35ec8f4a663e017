/*
 * Converts TiersFileModel to and from a JSON object with Moshi. fromJson reads the object's names
 * in any order and keeps each decoded value in a local nullable variable. It builds the model only
 * after endObject, so required fields are checked once the whole object has been read. toJson
 * writes the names in a fixed order.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TiersFileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TiersFileModel>() {
    /**
     * The order here sets the indices that selectName returns: from is 0, to is 1, unitPrice is 2,
     * and any other name is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "unitPrice")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "from")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
        emptySet(), "to")

    override fun toString(): String = "GeneratedJsonAdapter(TiersFileModel)"

    override fun fromJson(reader: JsonReader): TiersFileModel {
        var from: Double? = null
        var to: Double? = null
        var unitPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> from = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                        "from", reader)
                // An explicit JSON null and a missing to key both leave to as null.
                1 -> to = nullableDoubleAdapter.fromJson(reader)
                2 -> unitPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice",
                        "unitPrice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"from":1,"unitPrice":0.5,"x":2} gives from 1.0, to null and unitPrice 0.5, and
        // x is skipped. Without unitPrice, missingProperty is thrown here.
        return TiersFileModel(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to,
            unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TiersFileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        doubleAdapter.toJson(writer, value.from)
        writer.name("to")
        // A null to is written as nullValue, so whether the to key appears depends on the writer's
        // serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value.to)
        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value.unitPrice)
        writer.endObject()
    }
}
