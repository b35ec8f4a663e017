/*
 * Reads and writes Attribution as a JSON object with Moshi, keyed by the six property names.
 * fromJson walks the object once, keeps each recognised value in a local and records which
 * optional keys it saw in an int bitmask. It then calls the primary constructor, or, when an
 * optional key was absent, a reflective constructor that takes the mask so absent properties get
 * their declared defaults. toJson writes every key in declaration order.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AttributionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attribution>() {
    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("market",
        "networkName",
        "campaignName",
        "tracker",
        "trackerName",
        "referrer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "market")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "networkName")

    /**
     * Looked up and cached on the first object that lacks an optional key. If two threads race
     * here, each looks the constructor up and one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<Attribution>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("Attribution")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Attribution {
        var market: String? = null
        var networkName: String? = null
        var campaignName: String? = null
        var tracker: String? = null
        var trackerName: String? = null
        var referrer: String? = null
        // Bits of the optional properties that were not read stay set
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    market = nullableStringAdapter.fromJson(reader)
                    // Bit positions follow constructor parameter order: market 0, networkName 1,
                    // campaignName 2, tracker 3, trackerName 4, referrer 5. Bits for required
                    // properties are never cleared.
                    mask0 = mask0 and 0x1.inv()
                }
                // An explicit JSON null for a required name fails here. An absent name fails after
                // the loop through missingProperty.
                1 -> networkName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "networkName", "networkName", reader)
                2 -> {
                    campaignName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    tracker = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> trackerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trackerName", "trackerName", reader)
                5 -> {
                    referrer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Clearing 0x1, 0x4, 0x8 and 0x20 (together 0x2D = 45) from -1 gives -46, so this branch
        // runs only when every optional key was present, even as null. If only referrer is absent,
        // the mask is -1 with 0xD cleared, which is -14, so the else branch runs.
        if (mask0 == -46) {
            return Attribution(
                market = market,
                networkName = networkName ?: throw Util.missingProperty("networkName", "networkName",
                    reader),
                campaignName = campaignName,
                tracker = tracker,
                trackerName = trackerName ?: throw Util.missingProperty("trackerName", "trackerName",
                    reader),
                referrer = referrer
            )
        } else {
            // Some optional properties are missing: use the constructor that applies their defaults
            val localConstructor: Constructor<Attribution> = this.constructorRef
                ?: Attribution::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The set bits in the mask tell this constructor which parameters take their defaults.
            // Required values are still checked first, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                market,
                networkName ?: throw Util.missingProperty("networkName", "networkName", reader),
                campaignName,
                tracker,
                trackerName ?: throw Util.missingProperty("trackerName", "trackerName", reader),
                referrer,
                mask0,
                null
            )
        }
    }

    /**
     * Null optional values go through nullableStringAdapter, so whether their keys appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Attribution?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("market")
        nullableStringAdapter.toJson(writer, value.market)
        writer.name("networkName")
        stringAdapter.toJson(writer, value.networkName)
        writer.name("campaignName")
        nullableStringAdapter.toJson(writer, value.campaignName)
        writer.name("tracker")
        nullableStringAdapter.toJson(writer, value.tracker)
        writer.name("trackerName")
        stringAdapter.toJson(writer, value.trackerName)
        writer.name("referrer")
        nullableStringAdapter.toJson(writer, value.referrer)
        writer.endObject()
    }
}
