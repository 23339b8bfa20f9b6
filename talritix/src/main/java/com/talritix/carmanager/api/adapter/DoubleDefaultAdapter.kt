/*
 * Gson adapter for Double: JSON null, an empty string and the text "null" read as 0.0, other
 * values go through asDouble, and writing gives a plain number.
 */
package com.talritix.carmanager.api.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads "" or null as 0.0 instead of failing.
 */
class DoubleDefaultAdapter : JsonSerializer<Double>, JsonDeserializer<Double> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Double {
        // isJsonNull comes first because asString on JsonNull throws; a string such as "abc" still
        // throws NumberFormatException.
        if (json.isJsonNull || json.asString.isEmpty() || json.asString == "null") return 0.0
        return json.asDouble
    }

    override fun serialize(src: Double, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src)
    }
}
