/*
 * Size is a width/height pair that round-trips through a JSONObject, with -1 marking an unset
 * dimension.
 */
package app.size

import json.JsonParser
import json.JsonSerializable
import org.json.JSONObject

data class Size(var width: Int = -1, var height: Int = -1): JsonSerializable {
    override fun toJson(): JSONObject {
        val result = JSONObject()
        result.put("width", width)
        result.put("height", height)
        return result
    }

    companion object : JsonParser<Size> {
        override fun fromJson(json: JSONObject): Size {
            // optInt falls back to -1 for a missing or non-numeric field, matching the constructor
            // defaults.
            return Size(json.optInt("width", -1), json.optInt("height", -1))
        }
    }
}
