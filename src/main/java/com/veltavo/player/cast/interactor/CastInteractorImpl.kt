/*
 * Implements the cast facade by delegating each inherited interface to its injected collaborator
 * through Kotlin class delegation, so only lifecycle logic lives here. Events exposed through
 * CastEventsObserver come from the same coordinator that initialize starts and release stops.
 */
package com.veltavo.player.cast.interactor

import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.CastAudioHandler
import com.veltavo.player.cast.audio.CastAudioManager
import com.veltavo.player.cast.button.CastButtonHandler
import com.veltavo.player.cast.command.CastCommandHandler
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.player.cast.dialog.CastDialogManager
import com.veltavo.player.cast.events.CastEventsObserver

internal class CastInteractorImpl(
    private val castEventsCoordinator: CastEventsCoordinator,
    private val castButtonHandler: CastButtonHandler,
    private val castCommandHandler: CastCommandHandler,
    private val castDialogManager: CastDialogManager,
    private val castAudioManager: CastAudioManager,
    private val castMediaLoader: CastMediaLoader
) : CastInteractor,
    CastButtonHandler by castButtonHandler,
    CastCommandHandler by castCommandHandler,
    CastEventsObserver by castEventsCoordinator,
    CastDialogManager by castDialogManager,
    CastAudioHandler by castAudioManager {

    /**
     * Event coordination starts first, then the optional metadata goes to the media loader
     * unchanged, including null.
     */
    override fun initialize(castConnectionMetadata: CastConnectionMetadata?) {
        castEventsCoordinator.start()
        castMediaLoader.initialize(castConnectionMetadata)
    }

    /**
     * Stops the event coordinator and clears audio state. The media loader, button, command and
     * dialog collaborators get no teardown call here.
     */
    override fun release() {
        castEventsCoordinator.stop()
        castAudioManager.clear()
    }
}
