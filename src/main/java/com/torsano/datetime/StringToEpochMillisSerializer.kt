/*
 * Converts between date-time strings and epoch milliseconds for kotlinx.serialization. Decoding
 * strips colons and parses with the compact pattern, and returns null on failure. Encoding formats
 * in UTC, then inserts a colon into the trailing offset through TimeZoneOffsetFormatter.
 */
package com.torsano.datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringToEpochMillisSerializer : KSerializer<Long?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringToMilisecondEpochSerializer", PrimitiveKind.STRING)


    /**
     * Used for parsing; colons are stripped from the input first, so offsets
     * written as "+0200" or "+02:00" are both accepted.
     */
    private val compactFormatter = SimpleDateFormat("yyyy-MM-dd'T'HHmmssZ", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Used only for output; in UTC the offset prints as "+0000" before the rewrite.
     */
    private val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Matches only an offset at the very end, capturing sign plus hours, then minutes.
     */
    private val offsetRegex = "([+-]\\d{2})(\\d{2})$".toRegex()

    override fun deserialize(decoder: Decoder): Long? {
        val string = decoder.decodeString()

        try {
            // For example, "12:30:45+02:00" becomes "123045+0200", which matches the compact
            // pattern.
            val stringWithoutColons = string.replace(":", "")
            val date = synchronized(compactFormatter) { compactFormatter.parse(stringWithoutColons) }
            return date?.time

        } catch(_: ParseException) { }

        // Unparseable input yields null instead of failing the whole decode.
        return null
    }

    override fun serialize(encoder: Encoder, value: Long?) {
        if (value == null) {
            encoder.encodeNull()
            return
        }

        val string = synchronized(isoFormatter) { isoFormatter.format(value) }

        try {
            // Turns "...T12:30:45+0000" into "...T12:30:45+00:00"; a failed rewrite encodes null.
            encoder.encodeString(offsetRegex.replace(string, TimeZoneOffsetFormatter))

        } catch(_: ParseException) {
            encoder.encodeNull()
        }
    }
}
