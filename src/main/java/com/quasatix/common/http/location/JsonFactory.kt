/*
 * Shares one lazily built Gson and JsonParser for the converters and other callers. The Gson has
 * StringDeserializer registered, so a String field receives a JSON object as its text instead of
 * failing.
 */
package com.quasatix.common.http.location

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

object JsonFactory {

    private val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(String::class.java, StringDeserializer()).create()
    }

    private val jsonParser by lazy {
        JsonParser()
    }

    fun toJson(any: Any?): String {
        return gson.toJson(any)
    }

    fun <T> fromJson(str: String?, clazz: Class<T>?): T = gson.fromJson(str, clazz)

    fun <T> fromJson(json: String?, type: Type?): T = gson.fromJson(json, type)


    fun parseJson(json: String): JsonElement = jsonParser.parse(json)


    /**
     * 返回数据需要特殊处理
     */
    fun getValue(json: JsonElement, key: String?): String? {
        // Returns null for a null or empty key, "" for an absent or JSON-null value, raw JSON text
        // for arrays and objects, and primitives as strings, so {"n":5} with key n gives "5"; json
        // must be an object.
        return if (key.isNullOrEmpty()) null
        else {
            val value = json.asJsonObject.get(key)
            if (value == null || value.isJsonNull) ""
            else when {
                value.isJsonArray -> value.toString()
                value.isJsonObject -> value.toString()

                else -> {
                    value.asString
                }
            }
        }
    }
}
