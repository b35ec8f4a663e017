/*
 * Converts OrderUserInputDto to and from JSON. All four string fields are required. fromJson
 * matches keys by their index in options and skips unknown ones. It fails on an explicit null as
 * soon as it is read, and on an absent key once the object ends. toJson writes the four fields in
 * a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderUserInputDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderUserInputDto>() {

    /**
     * The when branches in fromJson depend on this order: 0 is email, 1 firstName, 2 lastName and
     * 3 phoneNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "firstName",
        "lastName",
        "phoneNumber",
    )

    /**
     * One String adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): OrderUserInputDto {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value, and an explicit null fails at once with
                // unexpectedNull.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                -1 -> {
                    // Skipping the value as well as the name keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here with missingProperty. For example, an object without
        // phoneNumber fails on that field even when the other three are present.
        return OrderUserInputDto(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderUserInputDto?) {
        // Null is refused; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderUserInputDto)"
}
