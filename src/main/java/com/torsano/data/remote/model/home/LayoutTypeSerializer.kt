/*
 * Converts LayoutType to and from a plain string. Decoding reads the string and passes it to
 * LayoutType.deserialize, and encoding writes the value's serializedName.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LayoutTypeSerializer : KSerializer<LayoutType> {
    /**
     * The STRING primitive kind makes formats treat a LayoutType as a bare string value rather
     * than as a nested object with fields.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LayoutType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): LayoutType {
        val serialisedName = decoder.decodeString()
        return LayoutType.deserialize(serialisedName)
    }

    override fun serialize(encoder: Encoder, value: LayoutType) {
        encoder.encodeString(value.serializedName)
    }
}
