/*
 * Converts between a JSON object and RemoteConfigDomainModel for Moshi. fromJson walks the object
 * once, matching each key against options by index and reading its value with one of the adapters
 * resolved from the Moshi instance at construction. Values collect in locals, and the model is
 * built only after endObject, which is when missing required keys are reported. toJson writes the
 * same ten keys in the same order, so the JSON key maxCartPrice maps to the cartLimit property in
 * both directions.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteConfigDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfigDomainModel>() {
    /**
     * The index of each name is its case number in fromJson's when, so reordering or inserting a
     * name means renumbering those cases. Names must match exactly, including the URL
     * capitalisation.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "defaultProductId",
            "logInterval",
            "termsOfUseURL",
            "privacyPolicyURL",
            "minSupportedVersion",
            "minRecommendedVersion",
            "minSupportedVersionMessage",
            "minRecommendedVersionMessage",
            "maxCartPrice",
            "coupons",
        )

    /**
     * Shared by all three required string keys. The trailing name argument only labels the error
     * Moshi reports if it cannot find an adapter, so its value does not tie the adapter to
     * defaultProductId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "defaultProductId")

    /**
     * Primitive long adapter for a non-null value. A number that is not a whole value in Long
     * range is rejected by the reader.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "logInterval")

    /**
     * Uses the boxed type so that the optional version fields can come back as null when the JSON
     * value is null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "minSupportedVersion")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minSupportedVersionMessage")

    /**
     * Reads the maxCartPrice key into the cartLimit property; its label names the property, not
     * the JSON key.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "cartLimit")

    /**
     * Types.newParameterizedType keeps the element type, which List::class alone would lose. An
     * absent or null coupons key leaves the list null.
     */
    private val nullableListOfCouponSuggestionDomainModelAdapter: JsonAdapter<List<CouponSuggestionDomainModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CouponSuggestionDomainModel::class.java),
            emptySet(),
            "coupons",
        )

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter(").append("RemoteConfigDomainModel").append(')') }

    /**
     * Consumes exactly one JSON object. The reader must be positioned at its start, otherwise
     * beginObject throws.
     */
    override fun fromJson(reader: JsonReader): RemoteConfigDomainModel {
        reader.beginObject()
        // Null here means not seen yet. For a required key that state becomes a missingProperty
        // error after the loop; for an optional key it becomes the model's null.
        var defaultProductId: String? = null
        var logInterval: Long? = null
        var termsOfUseUrl: String? = null
        var privacyPolicyUrl: String? = null
        var minSupportedVersion: Long? = null
        var minRecommendedVersion: Long? = null
        var minSupportedVersionMessage: String? = null
        var minRecommendedVersionMessage: String? = null
        var maxCartPrice: Double? = null
        var coupons: List<CouponSuggestionDomainModel>? = null
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for no match. A repeated key
            // is simply read again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required key: an explicit JSON null fails at once with unexpectedNull, while an
                // absent key is only caught when the model is built.
                0 ->

                    defaultProductId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("defaultProductId", "defaultProductId", reader)

                1 ->

                    logInterval =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("logInterval", "logInterval", reader)

                2 ->

                    termsOfUseUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("termsOfUseUrl", "termsOfUseURL", reader)

                3 ->

                    privacyPolicyUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("privacyPolicyURL", "privacyPolicyURL", reader)

                // Optional keys treat null and absence alike; both leave the field null.
                4 -> minSupportedVersion = nullableLongAdapter.fromJson(reader)

                5 -> minRecommendedVersion = nullableLongAdapter.fromJson(reader)

                6 -> minSupportedVersionMessage = nullableStringAdapter.fromJson(reader)

                7 -> minRecommendedVersionMessage = nullableStringAdapter.fromJson(reader)

                // Example: {"maxCartPrice": 49.99} ends up as cartLimit = 49.99.
                8 -> maxCartPrice = nullableDoubleAdapter.fromJson(reader)

                9 -> coupons = nullableListOfCouponSuggestionDomainModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The elvis checks run in argument order. Example: an object holding only
        // defaultProductId, termsOfUseURL and privacyPolicyURL fails with missingProperty for
        // logInterval, the first required value still null.
        return RemoteConfigDomainModel(
            defaultProductId = defaultProductId ?: throw Util.missingProperty("defaultProductId", "defaultProductId", reader),
            logInterval = logInterval?.toLong() ?: throw Util.missingProperty("logInterval", "logInterval", reader),
            termsOfUseUrl = termsOfUseUrl ?: throw Util.missingProperty("termsOfUseUrl", "termsOfUseURL", reader),
            privacyPolicyURL = privacyPolicyUrl ?: throw Util.missingProperty("privacyPolicyURL", "privacyPolicyURL", reader),
            minSupportedVersion = minSupportedVersion,
            minRecommendedVersion = minRecommendedVersion,
            minSupportedVersionMessage = minSupportedVersionMessage,
            minRecommendedVersionMessage = minRecommendedVersionMessage,
            cartLimit = maxCartPrice,
            coupons = coupons,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteConfigDomainModel?,
    ) {
        // A null model is refused rather than written as JSON null; callers with a nullable model
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in options order. Null optional values are passed to the writer as
        // nulls, and whether they appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("defaultProductId")
        stringAdapter.toJson(writer, value.defaultProductId)
        writer.name("logInterval")
        longAdapter.toJson(writer, value.logInterval)
        writer.name("termsOfUseURL")
        stringAdapter.toJson(writer, value.termsOfUseUrl)
        writer.name("privacyPolicyURL")
        stringAdapter.toJson(writer, value.privacyPolicyURL)
        writer.name("minSupportedVersion")
        nullableLongAdapter.toJson(writer, value.minSupportedVersion)
        writer.name("minRecommendedVersion")
        nullableLongAdapter.toJson(writer, value.minRecommendedVersion)
        writer.name("minSupportedVersionMessage")
        nullableStringAdapter.toJson(writer, value.minSupportedVersionMessage)
        writer.name("minRecommendedVersionMessage")
        nullableStringAdapter.toJson(writer, value.minRecommendedVersionMessage)
        writer.name("maxCartPrice")
        nullableDoubleAdapter.toJson(writer, value.cartLimit)
        writer.name("coupons")
        nullableListOfCouponSuggestionDomainModelAdapter.toJson(writer, value.coupons)
        writer.endObject()
    }
}
