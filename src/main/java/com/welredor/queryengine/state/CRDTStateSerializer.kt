/*
 * Converts CRDTState to and from kotlinx JSON. Decoding reads a generic JsonElement and parses it
 * with Parse.fromJsonElementOrThrow. Encoding writes the element produced by toJson.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

internal object CRDTStateSerializer : KSerializer<CRDTState> {

    /**
     * Reuses the JsonElement descriptor under its own name, and JsonElement's serializer needs a
     * JSON encoder or decoder, so this serializer works only with kotlinx Json formats.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("CRDTState", JsonElement.serializer().descriptor)

    override fun deserialize(decoder: Decoder): CRDTState {
        val runtimeState = decoder.decodeSerializableValue(JsonElement.serializer())

        return Parse.fromJsonElementOrThrow(runtimeState)
    }

    override fun serialize(encoder: Encoder, value: CRDTState) {
        encoder.encodeSerializableValue(JsonElement.serializer(), Serialize.toJson(value))
    }
}
