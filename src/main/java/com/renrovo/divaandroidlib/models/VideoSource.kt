/*
 * Describes one playable stream by its format string, uri, DRM list, ad insertion type and related
 * options. It can also build an invalid placeholder and decide whether switching to another source
 * needs a player restart.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.Format
import java.util.Locale

data class VideoSource @JvmOverloads constructor(val formatString: String,
                       val uri: String,
                       val name: String = formatString,
                       val dvrType: DVRType = DVRType.full,
                       val drms: List<VideoSourceDrm> = emptyList(),
                       val dai: DaiType = DaiType.None,
                       val hdrType: HDRType = HDRType.none,
                       val offset: Long = 0) {

    /**
     * copy() runs the constructor again, so format is recomputed from formatString and any value
     * assigned to format later is lost.
     */
    fun clone(): VideoSource = copy()

    /**
     * Null when drms is empty, which is the default (a clear stream).
     */
    val preferredDrm: VideoSourceDrm?
        get() = drms.firstOrNull()

    companion object {
        val invalidStringFormat = "invalid"
        val invalidUrl = "__INVALID_URL__"

        @JvmStatic
        fun invalid(): VideoSource {
            return VideoSource(
                invalidStringFormat,
                invalidUrl
            )
        }
    }

    var format: Format = Format.fromString(formatString)

    val isClearVr4K
        get() = name.lowercase(Locale.ROOT) == "clearvr-4k"

    val isClearVr8K
        get() = name.lowercase(Locale.ROOT) == "clearvr-8k"

    val isClearVr
        get() = isClearVr4K || isClearVr8K

    /**
     * Only formatString is checked, so any source built with the format string "invalid" counts as
     * invalid, whatever its uri.
     */
    val isInvalid: Boolean
        get() = formatString == invalidStringFormat

    val isValid: Boolean
        get() = isInvalid.not()

    /**
     * For example, a source with the same format and a dai other than None, differing only in uri,
     * returns false; with dai None, the same difference returns true.
     */
    fun needToRestart(source: VideoSource?): Boolean {

        return when {
            source == null -> true
            format != source.format -> true
            (dai != source.dai) -> true
            (dai == DaiType.None) && (uri != source.uri) -> true
            else -> false
        }

    }
}
