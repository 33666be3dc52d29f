/*
 * Converts StorytellerListViewStyle values to and from plain strings for kotlinx.serialization. It
 * writes the constant name in lower case and reads it back without regard to case, so a written
 * value always decodes to the same constant.
 */
package com.torsano.domain.entities.theme.builders

import com.torsano.domain.entities.StorytellerListViewStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StyleAsStringSerializer : KSerializer<StorytellerListViewStyle> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(StyleAsStringSerializer::class.toString(), PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): StorytellerListViewStyle {
        val name = decoder.decodeString().lowercase()

        // Any casing matches because both sides are lower-cased, and the first constant in
        // declaration order wins; text matching no constant throws SerializationException rather
        // than falling back to a default.
        return StorytellerListViewStyle.values()
            .firstOrNull { it.name.lowercase() == name }
            ?: throw SerializationException("Unknown StorytellerListViewStyle:$name")
    }

    override fun serialize(encoder: Encoder, value: StorytellerListViewStyle) {
        encoder.encodeString(value.name.lowercase())
    }
}
