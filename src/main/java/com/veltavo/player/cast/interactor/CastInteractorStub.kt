/*
 * Supplies the do-nothing cast facade returned when the cast SDK is unavailable, so callers can
 * make the same calls unconditionally. Every setup, command and audio method ignores its
 * arguments. The stub keeps no state, so initialize and release can run in any order or
 * repeatedly.
 */
package com.veltavo.player.cast.interactor

import android.content.Context
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.events.CastEvent
import io.reactivex.Observable

internal class CastInteractorStub : CastInteractor {

    override fun initialize(castConnectionMetadata: CastConnectionMetadata?) {
        // no-op
    }

    override fun release() {
        // no-op
    }

    override fun setupCastButtonView(mediaRouteButton: MediaRouteButton) {
        // no-op
    }

    override fun setupCastMenuButton(context: Context, menu: Menu, menuItemResId: Int) {
        // no-op
    }

    override fun bringDialogsToFront(activity: FragmentActivity) {
        // no-op
    }

    /**
     * Always false, so nothing asking the stub ever sees an active cast session.
     */
    override fun isCasting(): Boolean {
        return false
    }

    override fun load(castContentData: CastContentData) {
        // no-op
    }

    override fun playCast() {
        // no-op
    }

    override fun pauseCast() {
        // no-op
    }

    override fun seekCastTo(positionMs: Long) {
        // no-op
    }

    override fun stopCast() {
        // no-op
    }

    /**
     * Observable.empty completes at once with no items, so subscribers receive onComplete instead
     * of a stream that stays open.
     */
    override fun observeCastEvents(): Observable<CastEvent> {
        return Observable.empty()
    }

    override fun handleSoundButton() {
        // no-op
    }

    /**
     * The language codes are ignored, and no audio track state is stored.
     */
    override fun initAudioLanguage(languageCodeList: List<String>) {
        // no-op
    }

    override fun setAudioLanguage(languageCode: String) {
        // no-op
    }
}
