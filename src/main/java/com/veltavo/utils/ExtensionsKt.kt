/*
 * Offers player helper extensions: conversion between PlayerItem and MediaItem, audio-language
 * entries built from an HLS master playlist, per-second position strings, and fixed widths for
 * duration TextViews. Audio entries flow from getAudioLangItems through toAudioLangItem to
 * getLanguageName, which returns a locale display name or falls back to the track label. The
 * functions share no state; only two private constants are used by the audio path. The JvmName
 * annotation fixes the class name that Java callers see.
 */
@file:JvmName("ExtensionsKt")

package com.veltavo.utils

import com.veltavo.audiolanguageselection.AudioLangItem
import com.veltavo.common.isNotNullOrEmpty
import com.veltavo.presenter.TimePresenter
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.videoplayer.common.contentmodel.PlayerItemMetadata
import com.veltavo.videoplayer.common.contentmodel.StreamType
import com.veltavo.videoplayer.common.core.VideoStreamType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.hls.HlsManifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty
import java.util.Locale

/**
 * Adding this disposable to the composite means that disposing the composite also disposes it.
 */
internal fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/** Establishes the fix-width responsive format for UX player's duration TextViews. */
internal fun TextView.constraintWidthToDuration(durationMs: Long) {
    // Widths are chosen by whether the duration has hours, then scaled by display density; for
    // example, 55dp is 110px at density 2.0.
    val widthDp = if (TimePresenter.hasHours(durationMs)) 80f else 55f
    this.width = dpToPx(context, widthDp)
}

/** Converts dp measurements to px. */
private fun dpToPx(context: Context, valueInDp: Float): Int {
    val r = context.resources
    // toInt truncates rather than rounds, so 55dp at density 1.5 gives 82.5, which is stored as
    // 82.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, r.displayMetrics).toInt()
}

/** Emits the position formatted in whole seconds, only when the second changes. */
internal fun Observable<Long>.mapDistinctToSeconds(): Observable<String> =
    this.map { it / 1000 }
        .distinctUntilChanged()
        .map { TimePresenter.formatSeconds(it) }

internal fun PlayerItem.toMediaItem(
    pluginData: Map<String, Any> = emptyMap(),
    extraAdRequestParams: List<Pair<String, String>> = emptyList()
): MediaItem {
    // Copying to a local lets checkNotNull smart-cast it; a null URL throws IllegalStateException
    // with "null stream url".
    val streamUrl = this.streamUrl
    checkNotNull(streamUrl) { "null stream url" }

    // Missing fields get defaults: empty id, title and mux id, HLS type, Unknown video stream
    // type, start 0, and canSkipAds true. The toMap call copies the caller's pluginData.
    return MediaItem(
        contentUrl = streamUrl,
        mediaId = this.id ?: "",
        muxVideoId = this.metadata?.muxVideoId ?: "",
        mediaType = this.streamType ?: StreamType.HLS,
        metadata = MediaItem.Metadata(
            title = this.metadata?.title ?: "",
            videoStreamType = this.metadata?.videoStreamType ?: VideoStreamType.Unknown,
            startPositionMs = this.metadata?.startPositionMs ?: 0
        ),
        duration = this.duration,
        pluginData = pluginData.toMap(),
        heartBeatMaps = metadata?.heartBeatMaps,
        sectionId = metadata?.sectionId,
        canSkipAds = metadata?.canSkipAds ?: true,
        extraAdRequestParams = extraAdRequestParams
    )
}

internal fun MediaItem.toPlayerItem(): PlayerItem {
    // A null duration becomes 0. Plugin data and extra ad parameters are not carried back, so a
    // round trip through toMediaItem loses them.
    return PlayerItem(
        id = this.mediaId,
        streamUrl = this.contentUrl,
        metadata = PlayerItemMetadata(
            title = this.metadata?.title ?: "",
            videoStreamType = this.metadata?.videoStreamType ?: VideoStreamType.Unknown,
            startPositionMs = this.metadata?.startPositionMs ?: 0,
            sectionId = this.sectionId,
            muxVideoId = this.muxVideoId,
            canSkipAds = this.canSkipAds,
            heartBeatMaps = this.heartBeatMaps
        ),
        duration = this.duration ?: 0,
        streamType = this.mediaType,
        drmInfo = PlayerItemDrm(
            drmType = this.drmType,
            drmToken = this.drmToken,
            licenseUrl = this.licenseUrl
        )
    )
}

/**
 * Audio renditions are reduced to their Format, those without a language are dropped, and the rest
 * are sorted by display title.
 */
internal fun HlsManifest.getAudioLangItems(): List<AudioLangItem> =
    masterPlaylist.audios.map { it.format }.filter {
        // This filter guarantees the non-null assertion on language in toAudioLangItem.
        it.language.isNotNullOrEmpty()
    }.map {
        it.toAudioLangItem()
    }.sortedBy {
        it.title
    }

private fun Format.toAudioLangItem(): AudioLangItem {
    val isoLangCode = this.language!!
    // The mask tests a single bit: flags 3 or 1 mark the item selected, while flags 2 does not.
    val isSelected = (this.selectionFlags and SELECTION_DEFAULT) == SELECTION_DEFAULT
    val title = getLanguageName(isoLangCode, this.label ?: "")
    return AudioLangItem(
        iso2LanguageCode = isoLangCode,
        title = title,
        isSelected = isSelected
    )
}

internal val MediaItem.uri: Uri
    get() = Uri.parse(contentUrl)

@SuppressLint("DefaultLocale")
private fun getLanguageName(iso2LanguageCode: String, fallbackLabel: String): String {
    // Empty codes and QIS_LANGUAGE use the track label; any other code gets the language's name
    // written in that same language.
    val languageName = if (iso2LanguageCode.isNotEmpty() && iso2LanguageCode != QIS_LANGUAGE) {
        val l = Locale.forLanguageTag(iso2LanguageCode)
        l.getDisplayName(l)
    } else {
        fallbackLabel
    }

    // Lowercasing first keeps only the first letter capital, so "ENGLISH" becomes "English".
    return languageName.lowercase(java.util.Locale.getDefault()).capitalize()
}

/** Lets an Observable be used as a delegated property that returns itself. */
internal operator fun <T> Observable<T>.getValue(thisRef: Any?, prop: KProperty<*>): Observable<T> = this

private const val QIS_LANGUAGE = "qis"
/**
 * This bit mask is checked against Format.selectionFlags in toAudioLangItem.
 */
private const val SELECTION_DEFAULT = 1
