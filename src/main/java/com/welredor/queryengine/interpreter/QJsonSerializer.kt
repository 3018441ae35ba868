/*
 * Decodes JSON into QValue trees. It first reads a generic JsonElement and then maps it
 * recursively: primitives become scalars or null, arrays become QArray, and objects become
 * function references or calls. Encoding is not supported.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal object QJsonSerializer : KSerializer<QValue> {

  private val elementSerializer = JsonElement.serializer()
  /**
   * Reuses the JsonElement descriptor, so the format accepts any JSON shape here.
   */
  override val descriptor = elementSerializer.descriptor

  override fun deserialize(decoder: Decoder): QValue =
    decoder.decodeSerializableValue(elementSerializer).parse()

  override fun serialize(encoder: Encoder, value: QValue) {
    // Decoding only: any attempt to encode a QValue throws IllegalStateException.
    error("Attempt to serialize QValue to JSON")
  }

  private fun JsonElement.parse(): QValue =
    when (this) {
      is JsonPrimitive ->
        when {
          // Quoted JSON strings are checked first, so "true" in quotes stays a QString.
          isString -> QString(content)
          // JsonNull is a non-string primitive, so it must be matched before the boolean and
          // number branches.
          this == JsonNull -> QNull.INSTANCE
          else ->
            if (content in setOf("true", "false")) {
              QBoolean(content.toBooleanStrict())
            } else {
              // The number type depends only on a dot in the literal: 3.0 becomes QDouble and 3
              // becomes QLong.
              if (content.contains('.')) {
                QDouble(content.toDouble())
              } else {
                QLong(content.toLong())
              }
            }
        }
      is JsonArray -> QArray(ArrayList(map { it.parse() }))
      is JsonObject -> {
        // An object with key "r" is a reference even if it also has "c" and "i". Other keys are
        // ignored.
        if ("r" in this) {
          FunctionRef(getValue("r").jsonPrimitive.content)
        } else if ("c" in this && "i" in this) {
          val command = getValue("c").jsonPrimitive.content
          // Parameters are parsed recursively, so nested calls and arrays can appear inside them.
          val params = getValue("i").jsonArray.map { it.parse() }
          FunctionCall(command, params)
        } else {
          throw IllegalArgumentException("Cannot deserialize: $this")
        }
      }
      else -> throw IllegalArgumentException("Cannot deserialize: $this")
    }
}
