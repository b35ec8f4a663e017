package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/** Writes the last property value of a generated adapter and closes the object. */
object DoubleValueCloser {
    fun <T> writeAndEndObject(value: T, adapter: JsonAdapter<T>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        writer.endObject()
    }
}
