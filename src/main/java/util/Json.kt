/*
 * The String-receiver and reified overloads all lead into the two try-wrapped functions, so every
 * variant follows the same rule of returning null on error.
 */
package util

import com.quarera.photoprint.PhotoPrintApp
import com.squareup.moshi.JsonAdapter

/*
 * JSON text to and from the app's models through the program's Moshi instance. Both directions give
 * null instead of throwing: a malformed or incomplete document, or a value that cannot be written.
 */

/** Reads the whole document as a clazz; null when it is not valid JSON of that shape. */
fun <T> fromJsonClass(json: String, clazz: Class<T>): T? = try {
    // Catching Throwable also covers failing to build an adapter for clazz, which gives null as
    // well; the JSON literal null also reads as null.
    PhotoPrintApp.moshi.adapter(clazz).fromJson(json)
} catch (t: Throwable) {
    null
}

@JvmName("fromJsonClassOf")
fun <T> String.fromJsonClass(clazz: Class<T>): T? = fromJsonClass(this, clazz)

inline fun <reified T> String.fromJsonClass(): T? = fromJsonClass(this, T::class.java)

/** The JSON text of value; null for a null value or when the adapter cannot write it. */
fun <T> JsonAdapter<T>.toJsonOrNull(value: T?): String? = try {
    if (value == null) null else toJson(value)
} catch (t: Throwable) {
    null
}

/**
 * The adapter is chosen from the static type T, not from the runtime class of the value.
 */
inline fun <reified T> T.toJsonOrNull(): String? = PhotoPrintApp.moshi.adapter(T::class.java).toJsonOrNull(this)
