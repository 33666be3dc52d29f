/*
 * Maps TileType to and from a plain string. deserialize reads the string and resolves it with
 * TileType.deserialize, and serialize writes serializedName back out.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TileTypeSerializer : KSerializer<TileType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TileType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): TileType {
        val serialisedName = decoder.decodeString()
        // Names match regardless of case, and a name that matches no constant throws instead of
        // falling back to a default.
        return TileType.deserialize(serialisedName)
    }

    override fun serialize(encoder: Encoder, value: TileType) {
        encoder.encodeString(value.serializedName)
    }
}
