/*
 * Registers the Cast feature's objects in a Koin module, where each get() is filled by type from
 * other definitions or the app's Android Context. Singles are shared for the container's lifetime,
 * and factories build a new instance on every request.
 */
package com.veltavo.player.cast.di

import androidx.mediarouter.media.MediaRouter
import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.CastAudioManager
import com.veltavo.player.cast.button.CastButtonHandler
import com.veltavo.player.cast.button.CastButtonHandlerImpl
import com.veltavo.player.cast.command.CastCommandHandler
import com.veltavo.player.cast.command.CastCommandHandlerImpl
import com.veltavo.player.cast.dialog.CastDialogManager
import com.veltavo.player.cast.dialog.CastDialogManagerImpl
import com.veltavo.player.cast.receiver.RemotePlayerProgressListener
import com.veltavo.player.cast.receiver.RemotePlayerStatusHandler
import com.veltavo.player.cast.receiver.RemotePlayerStatusListener
import com.veltavo.player.cast.session.CastSessionEventHandler
import com.veltavo.player.cast.session.CastSessionEventListener
import com.veltavo.player.cast.state.CastStateHandler
import com.veltavo.player.cast.state.CastStateListener
import com.veltavo.player.cast.utils.CastAppIdProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import org.koin.dsl.module

val castModule = module {
    // createdAtStart makes Koin build the shared CastContext as soon as the container starts, not
    // on first use.
    single(createdAtStart = true) { CastContext.getSharedInstance(get()) }
    // Taken from the single CastContext, so both stay tied to one instance.
    single<SessionManager> { get<CastContext>().sessionManager }
    factory { MediaRouter.getInstance(get()) }
    single { CastMediaLoader(get()) }

    factory { CastAppIdProvider(get()) }
    factory<CastDialogManager> { CastDialogManagerImpl() }

    factory { RemotePlayerStatusListener() }
    factory { CastSessionEventListener() }
    factory { CastStateListener() }

    // The cast registers the implementation under its interface type, so callers must request
    // CastButtonHandler.
    factory { CastButtonHandlerImpl(get(), get()) as CastButtonHandler }
    factory { CastCommandHandlerImpl(get(), get()) as CastCommandHandler }

    factory { CastStateHandler(get(), get()) }
    factory { CastSessionEventHandler(get(), get()) }
    factory { RemotePlayerStatusHandler(get(), get(), get()) }
    factory { RemotePlayerProgressListener() }

    // Single, so every consumer shares one coordinator whose three dependencies are resolved once.
    single { CastEventsCoordinator(get(), get(), get()) }
    factory { CastAudioManager(get(), get()) }
}
