/*
 * Registers the cast feature's objects with Koin. The shared cast context, its session manager,
 * one media loader and one events coordinator are each built once. Listeners, handlers and helpers
 * are built fresh on every request. Bare get() calls resolve by the constructor's parameter types,
 * so each of those types must be declared in a loaded module.
 */
package com.veltavo.player.cast.di

import android.content.Context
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
import org.koin.core.module.Module
import org.koin.dsl.module

val castModule: Module = module {
    // Built eagerly when Koin starts, so a failure to get the cast context shows up at startup
    // rather than on first use.
    single(createdAtStart = true) {
        CastContext.getSharedInstance(get<Context>())
    }

    // Taken from the single cast context, so every consumer shares one session manager.
    single {
        get<CastContext>().sessionManager
    }

    factory {
        MediaRouter.getInstance(get<Context>())
    }

    // One loader for the whole app, bound to the shared session manager.
    single {
        CastMediaLoader(get<SessionManager>())
    }

    factory {
        CastAppIdProvider(get<Context>())
    }

    // Bound to the interface, so callers must ask for CastDialogManager rather than the
    // implementation.
    factory<CastDialogManager> {
        CastDialogManagerImpl()
    }

    factory {
        RemotePlayerStatusListener()
    }

    factory {
        CastSessionEventListener()
    }

    factory {
        CastStateListener()
    }

    factory<CastButtonHandler> {
        CastButtonHandlerImpl(
            (get<Context>()),
            get()
        )
    }

    factory<CastCommandHandler> {
        CastCommandHandlerImpl(get(), get())
    }

    factory {
        CastStateHandler(
            get(),
            get()
        )
    }

    factory {
        CastSessionEventHandler(
            get(),
            get()
        )
    }

    factory {
        RemotePlayerStatusHandler(
            get(),
            get(),
            get()
        )
    }

    factory {
        RemotePlayerProgressListener()
    }

    // A single coordinator, so the three objects it is given are resolved once and kept for as
    // long as it lives, even if they are declared as factories.
    single {
        CastEventsCoordinator(
            get(),
            get(),
            get()
        )
    }

    // Built per request, so each audio manager gets its own two dependencies, resolved at that
    // moment.
    factory {
        CastAudioManager(get(), get())
    }
}
