/*
 * Encodes VideoType as a bare string and decodes it back, leaving the name lookup to
 * VideoType.deserialize. Unlike the other serializers in this package, it is public.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object VideoTypeSerializer : KSerializer<VideoType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VideoType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VideoType {
        val serialisedName = decoder.decodeString()
        return VideoType.deserialize(serialisedName)
    }

    override fun serialize(encoder: Encoder, value: VideoType) {
        // Only serializedName is written, so the value appears in the output as a plain string
        // rather than as an object.
        encoder.encodeString(value.serializedName)
    }
}
