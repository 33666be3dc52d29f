/*
 * Declares a Koin module that builds the player's UI collaborators: a named player scope, a
 * main-thread scheduler, full-screen helpers, the presenter, error handler and plugin delegate.
 * Bindings with parameters expect callers to supply them at resolution time.
 */
package com.veltavo.di

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.FullScreenHandlerStateSaver
import com.veltavo.playerview.FullScreenPlayerDialog
import com.veltavo.playerview.PlayerBackNavigator
import com.veltavo.plugin.DiscoveryPluginDelegate
import com.veltavo.playlist.PlaylistProvider
import com.veltavo.presenter.DiscoveryPlayerViewContract
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import io.reactivex.Scheduler
import org.koin.dsl.module

@JvmField
@InternalVplayerAPI
val playerModule =
    module {
        scope(playerScopeName) { playerScope() }

        // The mainThread qualifier keeps this Scheduler apart from other Scheduler bindings.
        factory<Scheduler>(mainThread) { mainThreadScheduler() }
        factory<FullScreenPlayerDialog> { fullScreenPlayerDialog() }
        factory<FullScreenHandlerStateSaver> { fullScreenHandlerStateSaver() }
        // The view comes from caller parameters; the other constructor argument is resolved from
        // the container.
        factory { (view: DiscoveryMediaPlayerView) -> FullScreenHandler(view, get()) }
        factory { (handler: FullScreenHandler) ->
            PlayerBackNavigator(handler)
        }
        factory { (context: Context) -> LayoutInflater.from(context) }
        // A no-argument Handler binds to the calling thread's Looper, so resolve it on a thread
        // that has one.
        factory { Handler() }
        // Koin destructures parameters by position, so callers must pass context, view, then
        // provider.
        factory<DiscoveryPlayerViewContract.Presenter> { (context: Context, view: DiscoveryPlayerViewContract.View, provider: PlaylistProvider) ->
            DiscoveryPlayerViewPresenter(context, view, provider)
        }
        factory<PlayerErrorHandler> { playerErrorHandler() }
        factory<DiscoveryPluginDelegate> { discoveryPluginDelegate() }
    }
