/*
 * Reads and writes UserCheckoutStoreDomainModel as a JSON object through Moshi's streaming API.
 * fromJson gathers the seven known keys into nullable locals and ignores unknown ones. It builds
 * the model after the closing brace and requires every key except estimatedPickupTime. toJson
 * emits all seven keys in declaration order.
 */
package com.quarera.photoprint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCheckoutStoreDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserCheckoutStoreDomainModel>() {
    /**
     * These indices drive the when branches below: "storeId" maps to 0, "estimatedPickupTime" to 5
     * and "brand" to 6. The two lists must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "storeId",
            "street",
            "city",
            "stateCode",
            "zipCode",
            "estimatedPickupTime",
            "brand",
        )

    /**
     * One adapter serves storeId, street, city, stateCode, zipCode and brand alike. Any null it
     * returns is rejected by that key's branch.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "storeId")

    /**
     * Uses the boxed Long class rather than the primitive long, so a JSON null can be carried as a
     * Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType,
            emptySet(), "estimatedPickupTime")

    /**
     * A local that is still null after the loop marks a key that never appeared. When a key
     * repeats, the last value read is kept.
     */
    override fun fromJson(reader: JsonReader): UserCheckoutStoreDomainModel {
        var storeId: String? = null
        var street: String? = null
        var city: String? = null
        var stateCode: String? = null
        var zipCode: String? = null
        var estimatedPickupTime: Long? = null
        var brand: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("storeId", "storeId", reader)
                    }
                }

                1 -> {
                    street = stringAdapter.fromJson(reader)
                    if (street == null) {
                        throw Util.unexpectedNull("street", "street", reader)
                    }
                }

                2 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }

                3 -> {
                    stateCode = stringAdapter.fromJson(reader)
                    if (stateCode == null) {
                        throw Util.unexpectedNull("stateCode", "stateCode", reader)
                    }
                }

                4 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    if (zipCode == null) {
                        throw Util.unexpectedNull("zipCode", "zipCode", reader)
                    }
                }

                // The pickup time is stored without a null check, so a JSON null and an absent key
                // both leave it null.
                5 -> estimatedPickupTime = nullableLongAdapter.fromJson(reader)
                6 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key, so extra keys are tolerated instead of failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required key missing from the object throws here with the property's name. For
        // example, if an object lacks only "brand", the first six keys pass and the brand check
        // fails.
        return UserCheckoutStoreDomainModel(
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            street = street ?: throw Util.missingProperty("street", "street", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            stateCode = stateCode ?: throw Util.missingProperty("stateCode", "stateCode", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
            estimatedPickupTime = estimatedPickupTime ,
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        )
    }

    /**
     * A null model is refused rather than written as JSON null. Callers who need null output must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserCheckoutStoreDomainModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("stateCode")
        stringAdapter.toJson(writer, value.stateCode)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("estimatedPickupTime")
        // A null pickup time goes through the nullable adapter, so whether this key is written
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.estimatedPickupTime)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("UserCheckoutStoreDomainModel").append(')')
        }
}
