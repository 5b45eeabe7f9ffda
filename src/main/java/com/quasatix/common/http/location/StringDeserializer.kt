/*
 * Gson deserializer for String targets: null or JSON null gives "", an object gives its JSON text,
 * and primitives and arrays go through asString, so 12 becomes "12".
 */
package com.quasatix.common.http.location

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringDeserializer : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        var result = ""
        json?.run {
            result = if (isJsonNull) ""
            else if (isJsonObject) toString()
            else asString

        }
        return result
    }
}
