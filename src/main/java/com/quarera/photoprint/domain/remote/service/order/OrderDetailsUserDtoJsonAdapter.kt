/*
 * Maps a user contact record to and from OrderDetailsUserDto. email and phoneNumber are required
 * non-null strings, while firstname and lastname may be absent or null. fromJson reads keys in any
 * order into locals, skips unknown ones, and checks the required pair only after the object
 * closes. toJson writes all four keys in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsUserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsUserDto>() {
    /**
     * Indexes 0 to 3 match email, firstname, lastname and phoneNumber in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "firstname", "lastname",
        "phoneNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * This adapter handles the same String type as stringAdapter but is used where null is
     * accepted, while the required fields rely on the ?: throw checks instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "firstname")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderDetailsUserDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderDetailsUserDto {
        var email: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> email = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("email", "email", reader)
                // An explicit JSON null and a missing key both give null for the name fields.
                1 -> firstname = this.nullableStringAdapter.fromJson(reader)
                2 -> lastname = this.nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"email":"x","phoneNumber":null} fails in the phoneNumber branch with
        // unexpectedNull, whereas {"email":"x"} reaches this point and fails with missingProperty.
        return OrderDetailsUserDto(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            firstname = firstname,
            lastname = lastname,
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderDetailsUserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("firstname")
        this.nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        this.nullableStringAdapter.toJson(writer, value_.lastname)
        writer.name("phoneNumber")
        this.stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
