/*
 * Converts UploadInfoDto to and from a JSON object with the string keys "uploadableUrl" and
 * "storageKey". fromJson loops over the object's keys, keeps the two it knows and skips any
 * others. Only after the loop does it check that both were present before building the object.
 * toJson rejects a null value and writes both keys in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.uploadinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @see UploadInfoDto */
@Suppress(
    "NullableBooleanElvis",
    "UNCHECKED_CAST",
    "DEPRECATION_ERROR",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
)
public class UploadInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UploadInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "uploadableUrl",
      "storageKey"
    )

    /**
     * Shared by both fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uploadableUrl")

    public override fun toString(): String = buildString(19) {
        append("GeneratedJsonAdapter(").append("UploadInfoDto").append(')') }

    public override fun fromJson(reader: JsonReader): UploadInfoDto {
        var uploadableUrl: String? = null
        var storageKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // selectName gives 0 or 1 for the two option names and -1 for any other key;
          // {"storageKey":"k","extra":1,"uploadableUrl":"u"} fills both fields and skips "extra".
          when (reader.selectName(options)) {
            0 -> uploadableUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("uploadableUrl", "uploadableUrl", reader)
            1 -> storageKey = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("storageKey", "storageKey", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Absence is checked here rather than in the loop, because the keys can arrive in any
        // order.
        return UploadInfoDto(
            uploadableUrl = uploadableUrl ?: throw Util.missingProperty("uploadableUrl",
                "uploadableUrl", reader),
            storageKey = storageKey ?: throw Util.missingProperty("storageKey", "storageKey",
                reader)
        )
    }

    /**
     * Requires non-null input; callers holding a nullable value need the nullSafe wrapper named in
     * the message.
     */
    public override fun toJson(writer: JsonWriter, value_: UploadInfoDto?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uploadableUrl")
        stringAdapter.toJson(writer, value_.uploadableUrl)
        writer.name("storageKey")
        stringAdapter.toJson(writer, value_.storageKey)
        writer.endObject()
    }
}
