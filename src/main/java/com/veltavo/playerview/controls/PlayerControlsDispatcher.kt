/*
 * Maps each control action to player calls. Most actions always act on the local player first, and
 * when casting they also mirror the change to the cast session. Scrub actions also pause or
 * restore the controls timeout.
 */
package com.veltavo.playerview.controls

import android.content.pm.ActivityInfo
import com.veltavo.utils.SimpleOnScrubListener
import com.veltavo.videoplayer.DiscoveryPlayer

/**
 * This dispatcher consumes actions and takes the necessary interactions with [DiscoveryPlayer]
 * for the given action.
 */
class PlayerControlsDispatcher(
        private val discoveryPlayer: DiscoveryPlayer
) {

    sealed class Action {
        object Play : Action()
        object Pause : Action()
        object FastForward : Action()
        object Rewind : Action()
        object SkipToEnd : Action()
        object ToggleVolume : Action()
        object AudioSelection : Action()
        object Back : Action()
        object ToggleFullScreen : Action()
        data class Scrub(val scrubAction: SimpleOnScrubListener.ScrubAction) : Action()
    }

    /**
     * The expression body returns whatever the chosen call returns, and only one branch runs.
     */
    private fun play() =
            if (discoveryPlayer.isCasting()) {
                discoveryPlayer.playCast()
            } else {
                discoveryPlayer.play()
            }

    private fun pause() {
        if (discoveryPlayer.isCasting()) {
            discoveryPlayer.pauseCast()
        } else {
            discoveryPlayer.pause()
        }
    }

    /**
     * The local skip always runs. When casting, the cast target is the cast position plus the jump
     * step, for example 30000 + 10000 = 40000 ms.
     */
    private fun fastForward() {
        discoveryPlayer.skipFwd()
        if (discoveryPlayer.isCasting()) {
            discoveryPlayer.seekCastTo(
                    positionMs = discoveryPlayer.castingPositionMs +
                            discoveryPlayer.attributes.jumpFwdBackMs
            )
        }
    }

    /**
     * Mirrors fastForward in the other direction. For example, a cast position of 30000 with a
     * 10000 step seeks the cast session to 20000 ms.
     */
    private fun rewind() {
        discoveryPlayer.skipBack()
        if (discoveryPlayer.isCasting()) {
            discoveryPlayer.seekCastTo(
                    positionMs = discoveryPlayer.castingPositionMs -
                            discoveryPlayer.attributes.jumpFwdBackMs
            )
        }
    }

    /**
     * When casting, the cast session seeks to the full duration reported by the player.
     */
    private fun skipToEnd() {
        discoveryPlayer.skipToEnd()
        if (discoveryPlayer.isCasting()) {
            discoveryPlayer.seekCastTo(
                    positionMs = discoveryPlayer.durationMilliSeconds
            )
        }
    }

    /**
     * The local volume toggles every time, and the cast mute is handled as well only while
     * casting.
     */
    private fun toggleVolume() {
        discoveryPlayer.toggleVolume()
        if (discoveryPlayer.isCasting()) {
            discoveryPlayer.handleMuteButton()
        }
    }

    private fun audioSelection() {
        discoveryPlayer.onAudioButtonClicked()
        discoveryPlayer.showControls()
    }

    /**
     * Controls are shown on both Start and Stop. Start turns off the auto-hide timeout so the
     * controls stay up while dragging, and Stop restores it before seeking to the released
     * position.
     */
    private fun onScrubAction(scrubAction: SimpleOnScrubListener.ScrubAction) {
        discoveryPlayer.showControls()
        when (scrubAction) {
            is SimpleOnScrubListener.ScrubAction.Start -> {
                discoveryPlayer.disableControllerTimeout()
            }
            is SimpleOnScrubListener.ScrubAction.Stop -> {
                discoveryPlayer.restoreControllerTimeout()
                if (!scrubAction.canceled) seek(scrubAction.positionMs)
            }
            is SimpleOnScrubListener.ScrubAction.Move -> {}
        }
    }

    private fun seek(positionMs: Long) {
        discoveryPlayer.skipTo(positionMs)
        if (discoveryPlayer.isCasting()) {
            discoveryPlayer.seekCastTo(positionMs)
        }
    }

    /**
     * The when is exhaustive over the sealed Action class, so adding a subclass needs a branch
     * here.
     */
    fun dispatch(action: Action) {
        when (action) {
            is Action.Play -> play()
            is Action.Pause -> pause()

            is Action.FastForward -> fastForward()
            is Action.Rewind -> rewind()
            is Action.SkipToEnd -> skipToEnd()

            is Action.AudioSelection -> audioSelection()

            is Action.Back -> discoveryPlayer.goBack()
            is Action.ToggleFullScreen -> {
                // Full screen always requests the sensor-driven landscape orientation.
                discoveryPlayer.toggleFullscreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            }

            is Action.Scrub -> onScrubAction(action.scrubAction)
            is Action.ToggleVolume -> toggleVolume()
        }
    }
}
