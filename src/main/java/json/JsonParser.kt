package json

import org.json.JSONObject

/** Reads a T back from the JSON object that its toJson wrote. */
interface JsonParser<T> {
    fun fromJson(json: JSONObject): T
}
