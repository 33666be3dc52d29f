/*
 * Bundles into one value the Android Context, embed mode, settings URL, video id, credentials,
 * error text, extra params, deep-link, track and bitrate preferences, and the HDR, Atmos, ClearVR,
 * ad-tag and highlights options.
 */
package com.renrovo.divaandroidlib.models

import android.content.Context
import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.ui.EmbedMode
import com.renrovo.divaandroidlib.ui.HighlightsMode

/**
 * Only divaListener is a var, so it can be replaced after construction while every other field
 * stays fixed. bitratePreferences, atmosVideoSource and divaListener have no defaults yet come
 * after defaulted parameters, so callers who skip those defaults must pass the later arguments by
 * name.
 */
data class DivaConfiguration(
        val context: Context,
        val embedMode: EmbedMode,
        val settingsUrl: String,
        val videoId: String,
        val entitlementUser: String?,
        val sharedKey: String?,
        val settingsError: String,
        val networkError: String,
        val params: HashMap<String, String>?,
        val deepLinkType: DeepLinkType = DeepLinkType.RELATIVE,
        val deepLinkValue: String? = null,
        val preferredAudioTrackName: String = "",
        val preferredCCTrackName: String = "",
        val bitratePreferences: BitratePreferences?,
        val hdrMode: Boolean = false,
        val atmosEnabled: Boolean = false,
        val atmosVideoSource: String?,
        val clearVRmode: ClearVRmode = ClearVRmode.DISABLE,
        val clearVRlicense: ByteArray? = null,
        val daiImaAdTagParameters: Map<String, String> = emptyMap(),
        val highlightsMode: HighlightsMode = HighlightsMode.NONE,
        var divaListener: DivaListener?
)
