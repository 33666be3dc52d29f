/*
 * Combines cast button, command, event, dialog and audio handling into one facade and chooses
 * which implementation callers receive. The factory checks cast SDK availability. When it is
 * available, it returns the real implementation, with each collaborator fetched from the root
 * scope. Otherwise it returns a stub, so callers never branch on availability themselves. Callers
 * use initialize before the other calls and release when done.
 */
package com.veltavo.player.cast.interactor

import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.CastAudioHandler
import com.veltavo.player.cast.audio.CastAudioManager
import com.veltavo.player.cast.button.CastButtonHandler
import com.veltavo.player.cast.command.CastCommandHandler
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.player.cast.di.CastDiComponent
import com.veltavo.player.cast.dialog.CastDialogManager
import com.veltavo.player.cast.events.CastEventsObserver
import com.veltavo.player.cast.utils.CastSdkAvailability

interface CastInteractor : CastButtonHandler,
    CastCommandHandler,
    CastEventsObserver,
    CastDialogManager,
    CastAudioHandler {

    /**
     * The metadata defaults to null, so callers without connection details can omit it.
     */
    fun initialize(castConnectionMetadata: CastConnectionMetadata? = null)
    fun release()

    object Factory : CastDiComponent {
        fun newInstance(): CastInteractor {
            // Availability is checked on every newInstance call and is not cached by this factory.
            return if (CastSdkAvailability.isCastAvailable()) {
                CastInteractorImpl(
                    castEventsCoordinator = getKoin().get<CastEventsCoordinator>(),
                    castButtonHandler = getKoin().get<CastButtonHandler>(),
                    castCommandHandler = getKoin().get<CastCommandHandler>(),
                    castDialogManager = getKoin().get<CastDialogManager>(),
                    castAudioManager = getKoin().get<CastAudioManager>(),
                    castMediaLoader = getKoin().get<CastMediaLoader>()
                )
            } else {
                // The fallback keeps the same API, but every stub method does nothing or returns
                // false or an empty stream.
                CastInteractorStub()
            }
        }
    }
}
