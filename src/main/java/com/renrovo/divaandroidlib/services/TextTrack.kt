/*
 * Models a subtitle track by id and language. It builds track lists from the player's stream
 * formats or from JSON, and looks up display names through the vocabulary service. The disabled
 * track with an empty id and the fixed CEA-608 track are shared constants. Because TextTrack is a
 * data class, they are compared by value.
 */
package com.renrovo.divaandroidlib.services

import org.json.JSONObject
import java.util.Locale
import com.google.android.exoplayer2.Format

data class TextTrack(val id: String, val language: String) {

    companion object {
        fun displayName(track: TextTrack, vocabulary: VocabularyService): String =
            if (track == disabled) {
                vocabulary.getTranslation("diva_cc_disabled")
            } else {
                vocabulary.getTranslation("diva_cc_${track.id}")
            }

        val disabled = TextTrack("", "")
        val cc608Track = TextTrack("d3608", "d3608")

        fun fromExoFormats(formats: List<Format>): List<TextTrack> {
            var hasNative = false
            val nativeTracks = formats.mapNotNull { format ->
                val track = when(format.sampleMimeType?.lowercase(Locale.getDefault())) {
                    "application/cea-608" -> cc608Track
                    "text/vtt" -> {
                        hasNative = true
                        TextTrack(format.label ?: "", format.language ?: "")
                    }
                    else -> null
                }
                track
            }

            // If any VTT track exists, CEA-608 entries are dropped. For example, formats [608, vtt
            // "en"] give only the VTT track, while [608, 608] give two cc608Track entries.
            return if (hasNative) nativeTracks.filter{ it != cc608Track } else nativeTracks
        }

        /**
         * Returns null unless both id and language are present and non-empty.
         */
        fun fromJSON(json: JSONObject): TextTrack? {
            return json.optString("id")
                .takeIf { it.isNotEmpty() }
                ?.let { id ->
                    json.optString("language")
                        .takeIf { it.isNotEmpty() }
                        ?.let { language -> TextTrack(id, language) }
                }
        }
    }
}
