/*
 * Reads and writes TiersDto, where "from" and "unitPrice" are required numbers and "to" may be
 * null or absent. fromJson records in a bit mask whether "to" appeared. If it did, the primary
 * constructor is called directly; otherwise a reflected constructor that takes the mask fills in
 * the declared default. That constructor is looked up once and kept in constructorRef for later
 * calls.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import helpers.DoubleValueCloser
import helpers.DoubleValueWriter
import java.lang.reflect.Constructor

class TiersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TiersDto>() {
    /**
     * Volatile so a constructor stored by one thread is seen by others. If two threads race, both
     * look it up and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TiersDto>? = null

    private val options = JsonReader.Options.of("from", "to", "unitPrice")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "from")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "to")

    override fun fromJson(reader: JsonReader): TiersDto {
        reader.beginObject()
        // Bit 1 is cleared once "to" is read; otherwise the default constructor fills it in.
        var mask = -1
        var from: Double? = null
        var to: Double? = null
        var unitPrice: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> {
                    to = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> unitPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice", "unitPrice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask starts at -1 with all bits set, and clearing bit 1 gives -3. So this test
        // passes exactly when "to" was read, even as an explicit null.
        if (mask == -3) {
            return TiersDto(
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to,
                unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader)
            )
        }
        // The parameters match Kotlin's default-argument constructor: the three properties, an int
        // mask whose set bits mark parameters to default, and a marker type. The mask here is -1,
        // so "to" takes its default.
        val localConstructor = this.constructorRef ?: TiersDto::class.java.getDeclaredConstructor(
            Double::class.java,
            Double::class.javaObjectType,
            Double::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            from ?: throw Util.missingProperty("from", "from", reader),
            to,
            unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TiersDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        // The name "to" is passed to this helper rather than written with writer.name here, and
        // this method makes no endObject call of its own after the helper below.
        DoubleValueWriter.writeAndName(value.from, doubleAdapter, writer, "to")
        nullableDoubleAdapter.toJson(writer, value.to)
        writer.name("unitPrice")
        DoubleValueCloser.writeAndEndObject(value.unitPrice, doubleAdapter, writer)
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TiersDto").append(')')
    }
}
