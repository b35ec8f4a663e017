/*
 * Converts AttributionDomainModel to and from JSON with Moshi. fromJson reads fields in any order,
 * skips unknown keys and records in a bitmask which of the four defaulted properties appeared. It
 * then calls the primary constructor directly or, when some are missing, the Kotlin
 * default-arguments constructor through reflection. toJson always writes all six keys in a fixed
 * order.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttributionDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributionDomainModel>() {

    /**
     * selectName returns the index into this list, from 0 for market to 5 for referrer, or -1 for
     * an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("market",
            "networkName", "campaignName", "tracker", "trackerName", "referrer")

    /**
     * Used for the four nullable fields, so a JSON null is accepted for them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "market")

    /**
     * Used for networkName and trackerName; a null it returns is rejected below with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "networkName")

    /**
     * Caches the reflective constructor across calls; if two threads race, both look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AttributionDomainModel>? = null

    override fun fromJson(reader: JsonReader): AttributionDomainModel {
        var market: String? = null
        var networkName: String? = null
        var campaignName: String? = null
        var tracker: String? = null
        var trackerName: String? = null
        var referrer: String? = null
        // Starts with all bits set, meaning every defaulted property is missing; reading market,
        // campaignName, tracker or referrer clears bit 0, 2, 3 or 5, matching that parameter's
        // position.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded with their whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    market = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit JSON null, which gives
                    // the same null that the default would.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    networkName = stringAdapter.fromJson(reader)
                    // An explicit null fails at once; a key that never appears fails only after
                    // the object ends, through missingProperty.
                    if (networkName == null) {
                        throw Util.unexpectedNull("networkName", "networkName", reader)
                    }
                }
                2 -> {
                    campaignName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tracker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    trackerName = stringAdapter.fromJson(reader)
                    if (trackerName == null) {
                        throw Util.unexpectedNull("trackerName", "trackerName", reader)
                    }
                }
                5 -> {
                    referrer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 1 and 4 belong to the required fields and are never cleared, so 0xffffffd2 means
        // all four optional keys were seen. Example: without referrer, bit 5 stays set, the mask
        // is 0xfffffff2 and the else branch runs.
        return if (mask0 == 0xffffffd2.toInt()) {
            AttributionDomainModel(
                    market = market,
                    networkName = networkName ?: throw Util.missingProperty("networkName",
                            "networkName", reader), campaignName = campaignName,
                    tracker = tracker, trackerName = trackerName ?:
                    throw Util.missingProperty("trackerName", "trackerName", reader),
                    referrer = referrer)
        } else {
            val localConstructor: Constructor<AttributionDomainModel>? = this.constructorRef
            // The default-arguments constructor takes the six values, the mask and a marker; each
            // set bit in the mask tells it to use that parameter's default instead of the passed
            // value.
            val constructor: Constructor<AttributionDomainModel> = localConstructor ?:
                AttributionDomainModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which exists only to set this
            // constructor apart from the primary one.
            constructor.newInstance(market,
                    networkName ?: throw Util.missingProperty("networkName", "networkName", reader),
                    campaignName, tracker, trackerName ?: throw Util.missingProperty("trackerName",
                    "trackerName", reader), referrer, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AttributionDomainModel?) {
        if (value_ == null) {
            // The adapter itself never writes null; wrapping it with nullSafe handles a null value
            // before it reaches here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("market")
        nullableStringAdapter.toJson(writer, value_.market)
        writer.name("networkName")
        stringAdapter.toJson(writer, value_.networkName)
        writer.name("campaignName")
        nullableStringAdapter.toJson(writer, value_.campaignName)
        writer.name("tracker")
        nullableStringAdapter.toJson(writer, value_.tracker)
        writer.name("trackerName")
        stringAdapter.toJson(writer, value_.trackerName)
        writer.name("referrer")
        nullableStringAdapter.toJson(writer, value_.referrer)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AttributionDomainModel").append(')')
    }
}
