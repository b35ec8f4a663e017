/*
 * Reads and writes AttributionDto as a JSON object with Moshi. fromJson stores each known field in
 * a local nullable variable as names arrive in any order and skips unknown names. After endObject
 * it builds the DTO and throws if networkName or trackerName never appeared. Two shared adapters
 * do the work: one for the four optional strings and one for the two required ones.
 */
package com.quarera.photoprint.domain.remote.service.attribution

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttributionDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AttributionDto>() {
    /**
     * selectName maps market to 0 through referrer to 5, matching the when branches in fromJson.
     * Reordering either side would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("market", "networkName",
            "campaignName", "tracker", "trackerName", "referrer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "market")

    /**
     * Used for the required fields. A null result raises unexpectedNull, which is a different
     * error from the missingProperty thrown when the key is absent.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "networkName")

    override fun toString(): String = "GeneratedJsonAdapter(AttributionDto)"

    override fun fromJson(reader: JsonReader): AttributionDto {
        var market: String? = null
        var networkName: String? = null
        var campaignName: String? = null
        var tracker: String? = null
        var trackerName: String? = null
        var referrer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value, so the last one wins. An explicit null
            // for an optional field is kept as null.
            when (reader.selectName(options)) {
                0 -> market = nullableStringAdapter.fromJson(reader)
                1 -> networkName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "networkName", "networkName", reader)
                2 -> campaignName = nullableStringAdapter.fromJson(reader)
                3 -> tracker = nullableStringAdapter.fromJson(reader)
                4 -> trackerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trackerName", "trackerName", reader)
                5 -> referrer = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"networkName":"n","trackerName":"t","extra":1} gives a DTO with those two
        // values and the other four fields null.
        return AttributionDto(
                market = market,
                networkName = networkName ?: throw Util.missingProperty("networkName",
                        "networkName", reader),
                campaignName = campaignName,
                tracker = tracker,
                trackerName = trackerName ?: throw Util.missingProperty("trackerName",
                        "trackerName", reader),
                referrer = referrer
        )
    }

    /**
     * The DTO itself must not be null. Null optional fields are written as nullValue, so their
     * keys are dropped unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: AttributionDto?) {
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
