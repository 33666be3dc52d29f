/*
 * Implements CastManager with no casting at all: every control call does nothing, isCasting always
 * returns false and castingPositionMs always returns 0. Calls on the CastEventObserver interface
 * still reach the injected observer through delegation, so callers can use either CastManager the
 * same way.
 */
package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.data.CastConnectionMetadata

internal class CastManagerStub(
    private val castEventObserver: CastEventObserver
) : CastManager, CastEventObserver by castEventObserver {

    override fun bringCastDialogsToFront(activity: FragmentActivity) {
        // no-op
    }

    /**
     * A constant 0, because no cast position is ever observed here.
     */
    override val castingPositionMs: Long
        get() = 0L

    override fun handleMuteButton() {
        // no-op
    }

    override fun initCastAudioLanguage(languageCodeList: List<String>) {
        // no-op
    }

    override fun initializeCast(castConnectionMetadata: CastConnectionMetadata?) {
        // no-op
    }

    override fun isCasting(): Boolean = false

    override fun pauseCast() {
        // no-op
    }

    override fun playCast() {
        // no-op
    }

    override fun releaseCast() {
        // no-op
    }

    override fun seekCastTo(positionMs: Long) {
        // no-op
    }

    override fun setCastAudioLanguage(languageCode: String) {
        // no-op
    }

    override fun setupCastButton(customCastButton: MediaRouteButton) {
        // no-op
    }

    override fun stopCast() {
        // no-op
    }
}
