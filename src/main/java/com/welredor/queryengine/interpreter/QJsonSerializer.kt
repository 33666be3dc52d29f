/*
 * Turns decoded JSON into the QJson tree. deserialize first reads a generic JsonElement, then
 * fromJsonElement walks it recursively. Arrays map element by element, objects become function
 * references or calls, and primitives split into strings, null, booleans, doubles and longs.
 * Encoding is not supported: serialize always throws IllegalStateException.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.interpreter.QJson.FunctionCall
import com.welredor.queryengine.interpreter.QJson.FunctionRef
import com.welredor.queryengine.interpreter.QJson.QArray
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QBoolean
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QDouble
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QLong
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QNull
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QString

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlin.text.toBooleanStrict

internal object QJsonSerializer : KSerializer<QJson> {
  private val elementSerializer = JsonElement.serializer()

  /**
   * Reusing JsonElement's descriptor lets the decoder accept any JSON shape before the tree is
   * mapped.
   */
  override val descriptor: SerialDescriptor = elementSerializer.descriptor

  override fun serialize(encoder: Encoder, value: QJson) {
    throw IllegalStateException("Attempt to serialize QJson to JSON")
  }

  override fun deserialize(decoder: Decoder): QJson =
    fromJsonElement(decoder.decodeSerializableValue(elementSerializer))

  /**
   * An object with an "r" key becomes a FunctionRef even if "c" and "i" are also present. An
   * object with neither form throws IllegalArgumentException, as does a non-primitive "r" or "c"
   * value or a non-array "i".
   */
  fun fromJsonElement(json: JsonElement): QJson =
    when (json) {
      is JsonArray -> QArray(json.map(::fromJsonElement))
      is JsonObject ->
        when {
          "r" in json -> FunctionRef(json.getValue("r").jsonPrimitive.content)
          "c" in json && "i" in json ->
            FunctionCall(
              command = json.getValue("c").jsonPrimitive.content,
              params = json["i"]!!.jsonArray.map(::fromJsonElement)
            )
          else -> throw IllegalArgumentException("Cannot deserialize: $json")
        }
      is JsonPrimitive ->
        (json.isString).takeIf { it }?.run { QString(json.content) }
          ?: when {
            // Reached only for primitives that are not strings, so a quoted "null" or "true" stays
            // a QString.
            json == JsonNull -> QNull
            // Only exact lowercase true or false match here. Other numbers fall through by the dot
            // test: 1.5 gives QDouble(1.5) and 42 gives QLong(42).
            json.content.let { it.equals("true", ignoreCase = false) || it.equals("false", ignoreCase = false) } ->
              QBoolean(json.content.toBooleanStrict())
            // Numbers with a decimal point are doubles, all others longs
            json.content.contains('.') -> QDouble(json.content.toDouble())
            else -> QLong(json.content.toLong())
          }
      else -> throw IllegalArgumentException("Cannot deserialize: $json")
    }
}
