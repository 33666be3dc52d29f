/*
 * Keeps the player's window, position and play/pause choice across a release (saveState before
 * release, restoreState on the next player) and across the host view's saved instance state.
 */
package com.veltavo.exoplayer

import android.os.Bundle
import android.os.Parcelable
import com.veltavo.playerview.InstanceStateDelegate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The super state is nested under KEY_SUPER_STATE so that restoreInstanceState can hand the host
 * view its own state back.
 */
private const val KEY_SUPER_STATE = "super_state"
private const val KEY_WINDOW = "window"
private const val KEY_POSITION = "position"
private const val KEY_PLAY_WHEN_READY = "play_when_ready"

class ExoPlayerInstanceState : InstanceStateDelegate {

    /**
     * The unset markers mean nothing has been saved. restoreState seeks only when both the window
     * and the position are set, and playWhenReady defaults to true.
     */
    private var windowIndex = C.INDEX_UNSET
    private var positionMs = C.TIME_UNSET
    private var playWhenReady = true

    fun saveState(player: SimpleExoPlayer?) {
        // A null player leaves the saved values untouched.
        player ?: return
        windowIndex = player.currentWindowIndex
        positionMs = player.currentPosition
        playWhenReady = player.playWhenReady
    }

    fun restoreState(player: SimpleExoPlayer?) {
        player ?: return
        // playWhenReady is applied even when no position was saved.
        player.playWhenReady = playWhenReady
        if (windowIndex != C.INDEX_UNSET && positionMs != C.TIME_UNSET) {
            player.seekTo(windowIndex, positionMs)
        }
    }

    override fun resetState() {
        windowIndex = C.INDEX_UNSET
        positionMs = C.TIME_UNSET
        playWhenReady = true
    }

    override fun saveInstanceState(superState: Parcelable?): Parcelable? =
        Bundle().apply {
            putParcelable(KEY_SUPER_STATE, superState)
            putInt(KEY_WINDOW, windowIndex)
            putLong(KEY_POSITION, positionMs)
            putBoolean(KEY_PLAY_WHEN_READY, playWhenReady)
        }

    override fun restoreInstanceState(restoredState: Parcelable?): Parcelable? {
        // Anything other than a Bundle is passed back unchanged, and the current fields are kept.
        val bundle = restoredState as? Bundle ?: return restoredState
        // Missing keys fall back to the same defaults that resetState uses.
        windowIndex = bundle.getInt(KEY_WINDOW, C.INDEX_UNSET)
        positionMs = bundle.getLong(KEY_POSITION, C.TIME_UNSET)
        playWhenReady = bundle.getBoolean(KEY_PLAY_WHEN_READY, true)
        return bundle.getParcelable(KEY_SUPER_STATE)
    }
}
