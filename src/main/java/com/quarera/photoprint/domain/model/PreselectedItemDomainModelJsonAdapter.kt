/*
 * Converts PreselectedItemDomainModel to and from a JSON object with six keys, using one shared
 * String, Int and Long adapter for the fields of each type. fromJson gathers values into nullable
 * locals and uses mask0 to track whether the defaulted id was seen. If it was, fromJson calls the
 * primary constructor; otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection and caches that constructor in constructorRef. The other five fields have no default
 * and must appear in every input. toJson always writes all six keys, id included.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreselectedItemDomainModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreselectedItemDomainModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imagePath", "imageWidth",
      "imageHeight", "preselectedTimestamp", "origin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "imageWidth")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "preselectedTimestamp")

  @Volatile
  private var constructorRef: Constructor<PreselectedItemDomainModel>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: com.squareup.moshi.JsonReader): PreselectedItemDomainModel {

    var id: String? = null
    var imagePath: String? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var preselectedTimestamp: Long? = null
    var origin: String? = null
    // Bit 0 is cleared once "id" has been read; a set bit means "use the default value".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // ANDing with 0xfffffffe clears only bit 0, so -1 becomes -2. Reading id a second time
          // leaves the value at -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> imagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePath",
            "imagePath", reader)

        2 -> imageWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageWidth",
            "imageWidth", reader)

        3 -> imageHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageHeight",
            "imageHeight", reader)

        4 -> preselectedTimestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("preselectedTimestamp", "preselectedTimestamp", reader)

        5 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value equals -2 only when an "id" key was read. Input without "id" leaves mask0 at -1,
    // and the else branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be called directly.
      return PreselectedItemDomainModel(
          id = id as String,
          imagePath = imagePath ?: throw Util.missingProperty("imagePath", "imagePath", reader),
          imageWidth = imageWidth ?: throw Util.missingProperty("imageWidth", "imageWidth", reader),
          imageHeight = imageHeight ?: throw Util.missingProperty("imageHeight", "imageHeight",
              reader),
          preselectedTimestamp = preselectedTimestamp ?: throw Util.missingProperty(
              "preselectedTimestamp", "preselectedTimestamp", reader),
          origin = origin ?: throw Util.missingProperty("origin", "origin", reader)
      )
    } else {
      // Otherwise go through the synthetic constructor that fills in the defaults.
      val localConstructor: Constructor<PreselectedItemDomainModel> = this.constructorRef ?:
          PreselectedItemDomainModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.java, Int::class.java, Long::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask argument tells the synthetic constructor which parameters to default. With bit 0
      // set, it ignores the null id passed here and evaluates the declared default, and the final
      // null fills the marker slot. Missing required fields throw before this call is reached.
      return localConstructor.newInstance(
          id,
          imagePath ?: throw Util.missingProperty("imagePath", "imagePath", reader),
          imageWidth ?: throw Util.missingProperty("imageWidth", "imageWidth", reader),
          imageHeight ?: throw Util.missingProperty("imageHeight", "imageHeight", reader),
          preselectedTimestamp ?: throw Util.missingProperty("preselectedTimestamp",
              "preselectedTimestamp", reader),
          origin ?: throw Util.missingProperty("origin", "origin", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Because id is always written, a model read without an id and then written back carries its
   * generated id. Reading that output again takes the direct-constructor path and keeps the same
   * id.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PreselectedItemDomainModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("imagePath")
    stringAdapter.toJson(writer, value.imagePath)
    writer.name("imageWidth")
    intAdapter.toJson(writer, value.imageWidth)
    writer.name("imageHeight")
    intAdapter.toJson(writer, value.imageHeight)
    writer.name("preselectedTimestamp")
    longAdapter.toJson(writer, value.preselectedTimestamp)
    writer.name("origin")
    stringAdapter.toJson(writer, value.origin)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PreselectedItemDomainModel").append(')')
    }
}
