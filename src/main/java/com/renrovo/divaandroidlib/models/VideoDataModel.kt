/*
 * Holds the metadata for one video and chooses which of its sources to play. Every field is
 * immutable except preferredVideoSource, and the methods that change the source or the localized
 * text return new models built with copy(). The source chosen by withPreferredVideoSource then
 * drives the offset-adjusted time code and trim, the 24/7 check, ClearVR detection and the restart
 * comparison. streamingType is fixed from assetState each time an instance is constructed.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.ClearVrDivaPlayer
import com.renrovo.divaandroidlib.services.Format
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import java.util.Date

data class VideoDataModel(
    val thumbnailUrl: String? = null,
    val videoDescription: String? = null,
    val lang: String? = null,
    val publicationDate: String? = null,
    val area: String? = null,
    val section: String? = null,
    val tournament: String? = null,
    val category1: String? = null,
    val category2: String? = null,
    val category3: String? = null,
    val category4: String? = null,
    val category5: String? = null,
    val category6: String? = null,
    val category7: String? = null,
    val category8: String? = null,
    val category9: String? = null,
    val category10: String? = null,
    val assetId: String? = null,
    val eventId: String? = null,
    val isMultistream: String? = null,
    val timeCodeIn: String? = null,
    val duration: String? = null,
    val trimIn: Long? = null,
    val trimOut: Long? = null,
    val postrollTemplate: String? = null,
    val videoSourceURLTokenized: String? = null,
    val title: String? = null,
    val videoId: String? = null,
    val kind: String? = null,
    val camId: String? = null,
    val alternateId: String? = null,
    val tags: String? = null,
    val audioTrackDefault: String? = null,
    val audioTracks: List<AudioTrack> = listOf(),
    val assetState: Int = 0,
    val is360: Boolean = false,
    val mode360: Mode360 = Mode360.MONOSCOPIC,
    val prerollTemplate: String? = null,
    val sources: List<VideoSource> = listOf(),
    val translations: List<Translation> = listOf(),
    val customAttributes: Map<String, String> = HashMap(),
    val melmetixProgramId: String = "",
    var preferredVideoSource: VideoSource = VideoSource.invalid(),
    val capabilities: Capabilities = Capabilities()
) {

    // Builds a model with only videoId set and every other field at its default.
    constructor(id: String?) : this(videoId = id)

    enum class Mode360(val value: String) {
        UP_DOWN("UPDOWN360"),
        MONOSCOPIC("MONOSCOPIC360")
    }

    // Declared in the body rather than the constructor, so equals, hashCode and toString ignore
    // it, and copy() recomputes it through init from the copied assetState.
    val streamingType: StreamingType

    init {
        streamingType = initStreamType(assetState)
    }

    // assetState 2 maps to LIVE_SYNC; any other value, including the default 0, maps to ON_DEMAND.
    private fun initStreamType(assetState: Int): StreamingType =
        if (assetState == 2) StreamingType.LIVE_SYNC else StreamingType.ON_DEMAND

    // copy() is shallow, so this also replaces the preferred source with the result of its own
    // copy(), while the lists, the map and the other fields stay shared with this model.
    fun deepCopy(): VideoDataModel {
        return copy(preferredVideoSource = preferredVideoSource.copy())
    }

    // Returns the first track with a non-empty id equal to audioTrackDefault ignoring case, e.g.
    // default "EN" matches id "en". With no match it falls back to the first track, and first()
    // throws NoSuchElementException when audioTracks is empty.
    fun getPreferredAudioTrack(): AudioTrack {
        return audioTracks
            .filter { !it.id.isNullOrEmpty() }
            .find { it.id.equals(audioTrackDefault, ignoreCase = true) }
            ?: audioTracks.first()
    }

    // Returns timeCodeIn unchanged unless the preferred source is valid and has a nonzero offset;
    // the offset is then added in milliseconds to the parsed time and the sum is reformatted.
    private fun getTimeWithOffset(): String? {
        var newTimeIn: String? = timeCodeIn

        if (!preferredVideoSource.isInvalid && preferredVideoSource.offset != 0L) {
            // When timeCodeIn does not parse, the fallback is the epoch start, and the source
            // offset is then added to it.
            val date = TimeAbsolute.parse(timeCodeIn)
                          ?: Date(0L)
            newTimeIn = TimeAbsolute.formatter.format(Date(date.time + preferredVideoSource.offset))
        }

        return newTimeIn
    }

    // Uses the first translation whose languageCode matches locale ignoring case, and title and
    // description each fall back separately to the current value when the translation lacks it.
    fun withLocale(locale: String): VideoDataModel {
        val tr = translations.find { it.languageCode.equals(locale, ignoreCase = true) }
        val newTitle = tr?.title ?: title
        val newVideo_description = tr?.description ?: videoDescription
        return copy(videoDescription = newVideo_description, title = newTitle)

    }

    // Null or a non-model counts as a change and the same instance does not; otherwise the
    // preferred source's needToRestart decides.
    fun needToRestartVideo(other: Any?): Boolean {
        if (null == other) {
            return true
        } else if (this === other) {
            return false
        } else if (other !is VideoDataModel) {
            return true
        }

        return preferredVideoSource?.needToRestart(other.preferredVideoSource) ?: (null != other.preferredVideoSource)
    }

    // True for null or any object whose class is not exactly VideoDataModel, false for this same
    // instance, and otherwise true only when is360 or mode360 differ.
    fun needToUpdate360(tBase: Any?) = if (this === tBase) {
        false
    } else if (tBase == null || VideoDataModel::class.java != tBase.javaClass) {
        true
    } else is360 != (tBase as VideoDataModel).is360 || mode360 != tBase.mode360

    fun withPreferredVideoSource(videoPlatformsPriority: List<String?>, videoSourceTags: List<String?>, isChromecastMode: Boolean, hdrMode: Boolean, clearVRmode: ClearVRmode, playerAtmosMode: Boolean, atmosVideoSource: String?): VideoDataModel {
        // Chromecast mode ranks sources by videoSourceTags, otherwise by videoPlatformsPriority.
        val priority = if (isChromecastMode) videoSourceTags else videoPlatformsPriority
        val byName = sources.find { it.name.equals(atmosVideoSource, ignoreCase = true) }
        // A backup source found by name wins only when playerAtmosMode is set. If the name matches no
        // source, selection falls through to the ClearVR and priority steps.
        if (playerAtmosMode && null != byName) {
            return copy(preferredVideoSource = byName)
        }
        val clearVrVideoSource = ClearVrDivaPlayer.selectVideoSource(sources, clearVRmode)
        if (clearVrVideoSource != VideoSource.invalid()) {
            return copy(preferredVideoSource = clearVrVideoSource)
        }
        val autoHdrType = if (hdrMode) HDRType.hdr10 else HDRType.none
        // Priority order outranks source order: with priority ["a", "b"] and sources [b, a] that
        // are supported and have the wanted HDR type, source a is chosen.
        for (aPriority in priority) {
            for (source in sources) {
                if (source.format != Format.UNSUPPORTED && aPriority.equals(source.name, ignoreCase = true) && autoHdrType == source.hdrType) {
                    return copy(preferredVideoSource = source)
                }
            }
        }
        // When hdrMode is set and no hdr10 source matches a priority, this retries once with
        // hdrMode false, so only sources with HDR type none are then matched. The retry cannot
        // recurse again.
        return if (autoHdrType != HDRType.none) {
            withPreferredVideoSource(videoPlatformsPriority, videoSourceTags, isChromecastMode, false, clearVRmode, playerAtmosMode, atmosVideoSource)
        } else {
            // With no match in the non-HDR pass, the model gets the invalid source.
            copy(preferredVideoSource = VideoSource.invalid())
        }
    }

    val timeCodeInWithOffset: String?
        get() = getTimeWithOffset()

    // True only for assetState 2 when the preferred source's dvrType is none.
    fun is24_7(): Boolean = assetState == 2 && preferredVideoSource.dvrType == DVRType.none

    fun hashHdr(type: HDRType) = sources.map { it.hdrType }.contains(type)

    fun isClearVR() = preferredVideoSource.isClearVr

    // trimIn is multiplied by 1000, then the source offset is subtracted, floored at zero: trimIn
    // 5 with offset 2000 gives 3000, and with offset 8000 gives 0.
    val triminWithOffset: Long
        get() = (((this.trimIn ?: 0L) * 1000) - preferredVideoSource.offset).coerceAtLeast(0)
}
