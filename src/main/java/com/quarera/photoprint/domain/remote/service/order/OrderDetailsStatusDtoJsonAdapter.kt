/*
 * Converts the order status object to and from OrderDetailsStatusDto. It uses one String adapter
 * for the two required keys and a nullable one for the two error keys. fromJson walks the object
 * once, matches names against options by index, skips unknown keys and keeps the last value for a
 * repeated key. Required keys are checked twice: a JSON null throws during the loop, and an absent
 * key throws after endObject. Optional keys simply stay null.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsStatusDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsStatusDto>() {
    /**
     * The when in fromJson uses indices 0 to 3 in this order, so reordering these names without
     * changing the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("status", "date", "errCode",
        "errMessage")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "status")

    /**
     * The errCode argument is only used for the lookup, and this same adapter also reads and
     * writes errMessage.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "errCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDetailsStatusDto)"
    }
    override fun fromJson(reader: JsonReader): OrderDetailsStatusDto {
        var status: String? = null
        var date: String? = null
        var errCode: String? = null
        var errMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status",
                            reader)
                    }
                }
                1 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date",
                            reader)
                    }
                }
                // For example, {"status":"DONE","date":"d","errCode":null} gives errCode null, and
                // because errMessage is absent, errMessage is null too.
                2 -> errCode = nullableStringAdapter.fromJson(reader)
                3 -> errMessage = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        return OrderDetailsStatusDto(
            status = status,
            date = date,
            errCode = errCode,
            errMessage = errMessage
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: OrderDetailsStatusDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("date")
        this.stringAdapter.toJson(writer, value_.date)
        writer.name("errCode")
        this.nullableStringAdapter.toJson(writer, value_.errCode)
        writer.name("errMessage")
        this.nullableStringAdapter.toJson(writer, value_.errMessage)
        writer.endObject()
    }
}
