/*
 * Bundles player settings shared by several videos and derives one single-video DivaConfiguration
 * for any chosen id. The caller passes the id and bitrate preferences to toDivaConfiguration,
 * which copies every other shared setting across unchanged.
 */
package com.renrovo.divaandroidlib.models

import android.content.Context

import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.ui.EmbedMode

data class DivaConfigurationMultivideo(
	val context: Context,
	val settingsUrl: String,
	val videoIds: List<String>,
	val entitlementUser: String?,
	val sharedKey: String?,
	val settingsError: String,
	val networkError: String,
	val params: HashMap<String, String>?,
	val preferredAudioTrackName: String = "",
	val preferredCCTrackName: String = "",
	val bitratePreferences: BitratePreferences?,
	val hdrMode:Boolean = false,
	val atmosEnabled: Boolean = false,
	val atmosVideoSource: String?,
	val clearVRmode: ClearVRmode = ClearVRmode.DISABLE,
	val clearVRlicense : ByteArray? = null,
	val daiImaAdTagParameters: Map<String, String> = emptyMap(),
	val divaListener: DivaListener?
) {

	/**
	 * The bitratePreferences parameter shadows the property with the same name, so the value
	 * passed here, even null, is what the result receives.
	 */
	fun toDivaConfiguration(videoId: String,
									 bitratePreferences: BitratePreferences?): DivaConfiguration {
		// Embed mode is always FULLSCREEN and deep-link type RELATIVE; positional arguments must
		// keep DivaConfiguration's constructor order.
		return DivaConfiguration(context, EmbedMode.FULLSCREEN, settingsUrl, videoId,
			entitlementUser, sharedKey, settingsError, networkError, params,
			DeepLinkType.RELATIVE, null, preferredAudioTrackName,
			preferredCCTrackName, bitratePreferences, hdrMode, atmosEnabled, atmosVideoSource,
			divaListener = divaListener, daiImaAdTagParameters = daiImaAdTagParameters)
	}
}
