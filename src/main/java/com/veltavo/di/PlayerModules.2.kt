/*
 * Wires the player's dependencies into Koin modules: a player scope for the player, analytics and
 * cast objects, a DRM module that builds license callbacks and session managers from
 * caller-supplied parameters, and a cast module. Scoped entries are shared by everything resolved
 * from one scope instance, so the wrapper and cast manager see the same analytics core and cast
 * observer.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastManager
import com.veltavo.drm.DrmSessionManagerFactory
import com.veltavo.drm.PlayerDrmSessionManager
import com.veltavo.drm.PlayerMediaDrmCallback
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.mux.MuxCore
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.player.cast.interactor.CastInteractor
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import okhttp3.OkHttpClient
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

private const val exoPlayerUserAgent = "exo"
const val playerScopeId = "playerSession"

val mainThread = StringQualifier("main_thread")
val playerScopeName = StringQualifier("scope_player")
val adComplete = StringQualifier("ad_complete")

val playerModule = module {
    // These resolve only from a scope created with this qualifier, and scoped ones live as long as
    // that scope.
    scope(playerScopeName) {
        // A factory, not scoped, so every request within the scope builds a separate player.
        factory<SimpleExoPlayer>(definition = SimpleExoPlayerDefinition)

        scoped<MuxCore>(definition = MuxCoreDefinition)

        scoped<ExoPlayerWrapper>(definition = ExoPlayerWrapperDefinition)

        scoped<CastEventObserver>(definition = CastEventObserverDefinition)
        scoped<CastManager>(definition = CastManagerDefinition)
    }
}

val drmModule = module {
    factory { OkHttpClient() }
    // Callers must pass the license URL as a parameter; false lets a URL carried by a key request
    // override this default.
    factory { (licenseUrl: String) ->
        HttpMediaDrmCallback(
            licenseUrl,
            false,
            DefaultHttpDataSourceFactory(exoPlayerUserAgent, null))
    }
    factory { (drm: PlayerItemDrm, callback: HttpMediaDrmCallback) -> PlayerMediaDrmCallback(drm, callback, get()) }

    factory<PlayerDrmSessionManager> { (context: Context, drm: PlayerItemDrm) -> DrmSessionManagerFactory(context, drm) }
}

val castModule = module {
    factory { CastInteractor.Factory.newInstance() }
}
