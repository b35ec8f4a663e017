package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/** Writes one property value of a generated adapter and then the name of the next property. */
object DoubleValueWriter {
    fun <T> writeAndName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
