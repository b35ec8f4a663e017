/*
 * Reads and writes TiersDomainModel for Moshi while keeping the Kotlin default of to when that key
 * is absent. fromJson records in a bit mask whether to was seen. If it was, fromJson calls the
 * primary constructor; if not, it reflectively calls the constructor Kotlin provides for default
 * arguments and caches that lookup in constructorRef. from and unitPrice are required on both
 * paths, and toJson always writes all three keys.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TiersDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TiersDomainModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "unitPrice")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "from")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "to")

    @Volatile
    private var constructorRef: Constructor<TiersDomainModel>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("TiersDomainModel").append(')') }

    override fun fromJson(reader: JsonReader): TiersDomainModel {
        reader.beginObject()
        // Starts with every bit set. Bit 1 stands for the to parameter, and clearing it records
        // that the JSON supplied to.
        var mask = -1
        var from: Double? = null
        var to: Double? = null
        var unitPrice: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    from =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("from", "from", reader)
                }

                1 -> {
                    to = nullableDoubleAdapter.fromJson(reader)
                    // 0xfffffffd clears only bit 1, so -1 becomes -3. This runs even when to is an
                    // explicit JSON null.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    unitPrice =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unitPrice", "unitPrice", reader)
                }
            }
        }
        reader.endObject()
        // -3 means the to key was present, whether as a value or as null, so the plain constructor
        // is enough. Example: {"from":1,"unitPrice":0.5} leaves mask at -1 and takes the
        // reflective path, where to defaults to null.
        return if (mask == -3) {
            TiersDomainModel(
                from = from?.toDouble() ?: throw Util.missingProperty("from", "from", reader),
                to = to,
                unitPrice = unitPrice?.toDouble() ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
            )
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types match the defaults constructor: the three properties, the
                // int mask and the marker type.
                localConstructor =
                    TiersDomainModel::class.java.getDeclaredConstructor(
                        Double::class.javaPrimitiveType,
                        Double::class.javaObjectType,
                        Double::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            }
            // The mask tells the constructor which parameters take their defaults, and the
            // trailing null fills the marker slot. The required values are checked while the
            // arguments are evaluated, before the call.
            localConstructor.newInstance(
                from ?: throw Util.missingProperty("from", "from", reader),
                to,
                unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TiersDomainModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        doubleAdapter.toJson(writer, value.from)
        writer.name("to")
        nullableDoubleAdapter.toJson(writer, value.to)
        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value.unitPrice)
        writer.endObject()
    }
}
