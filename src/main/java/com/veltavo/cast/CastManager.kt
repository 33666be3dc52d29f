/*
 * Adds controls for a cast session to the cast event streams: setup, playback, seeking, mute,
 * audio language, stopping and dialogs.
 */
package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton

import com.veltavo.player.cast.data.CastConnectionMetadata

interface CastManager: CastEventObserver {
    val castingPositionMs: Long

    /**
     * The metadata defaults to null, so callers may start casting without connection details.
     */
    fun initializeCast(castConnectionMetadata : CastConnectionMetadata? = null)
    fun releaseCast()

    fun setupCastButton(customCastButton: MediaRouteButton)

    fun isCasting(): Boolean

    fun playCast()
    fun pauseCast()
    fun seekCastTo(positionMs: Long)
    fun handleMuteButton()
    fun stopCast()

    fun initCastAudioLanguage(languageCodeList: List<String>)
    fun setCastAudioLanguage(languageCode: String)

    fun bringCastDialogsToFront(activity: FragmentActivity)
}
