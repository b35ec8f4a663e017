/*
 * Reads and writes CouponUserOutputDto as a JSON object of four optional strings. Every field goes
 * through one nullable String adapter. fromJson never fails because a key is missing or null; it
 * fails only on malformed JSON or a value the String adapter rejects, such as a nested object.
 * Absent and null keys both become null, and toJson writes all four names back in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CouponUserOutputDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponUserOutputDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName", "lastName",
            "phoneNumber")

    /**
     * The "email" label is used only in lookup errors. The same adapter also handles firstName,
     * lastName and phoneNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    public override fun fromJson(reader: JsonReader): CouponUserOutputDto {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"lastName":"X","extra":1} gives lastName "X" and the other three fields null,
        // with extra skipped.
        return CouponUserOutputDto(
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber
            )
    }

    public override fun toJson(writer: JsonWriter, value: CouponUserOutputDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // With serializeNulls off on the writer, null fields are left out, so a DTO with all
        // fields null serializes as {}.
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CouponUserOutputDto)"
}
