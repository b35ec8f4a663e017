/*
 * Converts UserCheckoutInfoDomainModel to and from a JSON object using Moshi's streaming reader
 * and writer. Reading collects each known key into a nullable local, skips unknown keys, and
 * builds the model only after the object is closed. Writing emits all five keys in a fixed order.
 */
package com.quarera.photoprint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCheckoutInfoDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserCheckoutInfoDomainModel>() {
    /**
     * The position of each key sets the index that selectName returns below: "firstName" gives 0
     * and "coupon" gives 4. Reordering or adding keys here means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName",
            "lastName",
            "phoneNumber",
            "email",
            "coupon",
        )

    /**
     * Shared by all four required string keys, not just firstName. A JSON null read through it
     * comes back as null, and each branch below rejects that.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "coupon")

    /**
     * Every local starts as null, so a null after the loop means the key never appeared. A
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserCheckoutInfoDomainModel {
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var coupon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, "email" matches index 3, while an unrecognised key such as "nickname"
            // yields -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                    }
                }

                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "lastName", reader)
                    }
                }

                2 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                }

                3 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                // There is no null check here, so a JSON null and a missing key both leave coupon
                // null.
                4 -> coupon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key missing from the object throws here, naming the property. This check runs
        // only after endObject, so the whole object has been consumed first.
        return UserCheckoutInfoDomainModel(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            phoneNumber = phoneNumber
                ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            coupon = coupon,
        )
    }

    /**
     * Every key is written, including coupon. A null coupon goes through the nullable adapter, and
     * the writer's serializeNulls setting decides whether the key appears.
     */
    override fun toJson(writer: JsonWriter, value: UserCheckoutInfoDomainModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("coupon")
        nullableStringAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserCheckoutInfoDomainModel").append(')')
    }
}
