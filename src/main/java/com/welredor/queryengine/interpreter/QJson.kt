/*
 * Represents a decoded query as a closed tree of JSON-like values: primitives, arrays, function
 * references and function calls whose parameters are themselves QJson, so calls can nest. Every
 * QJson is decoded through QJsonSerializer, which is attached to the interface.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(QJsonSerializer::class)
sealed interface QJson {
  sealed interface QJsonPrimitive : QJson {
    @JvmInline value class QString(val value: String) : QJsonPrimitive

    @JvmInline value class QLong(val value: Long) : QJsonPrimitive

    @JvmInline value class QDouble(val value: Double) : QJsonPrimitive

    @JvmInline value class QBoolean(val value: Boolean) : QJsonPrimitive

    object QNull : QJsonPrimitive
  }

  /**
   * Holds only a command name and no parameters, unlike FunctionCall.
   */
  data class FunctionRef(val command: String) : QJson

  @Serializable
  data class FunctionCall(@SerialName("c") val command: String, @SerialName("i") val params: List<QJson>) : QJson

  @JvmInline value class QArray(val value: List<QJson>) : QJson
}
