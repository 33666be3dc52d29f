/*
 * Chooses the cast manager with the same Android TV test as the observer definition, so within one
 * scope both are stubs or both are real. Either way the manager receives the scope's shared cast
 * observer, which must therefore be resolvable.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastManager
import com.veltavo.cast.CastManagerImpl
import com.veltavo.cast.CastManagerStub
import com.veltavo.common.isAndroidTv
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playlist.PlaylistItemResolverContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CastManagerDefinition : (Scope, DefinitionParameters) -> CastManager {
    override fun invoke(scope: Scope, it: DefinitionParameters): CastManager =
        if (scope.get<Context>().isAndroidTv()) {
            CastManagerStub(scope.get<CastEventObserver>())
        } else {
            // The real manager also pulls in the event handler and the playlist item resolver,
            // which the stub path never requests.
            CastManagerImpl(
                exoPlayerEventHandler = scope.get<ExoPlayerEventHandler>(),
                castInteractor = scope.get<CastInteractor>(),
                castEventObserver = scope.get<CastEventObserver>(),
                playlistItemResolver = scope.get<PlaylistItemResolverContract>()
            )
        }
}
