/*
 * Chooses the cast event observer by device type: Android TV gets a stub, and other devices get a
 * real observer driven by the cast interactor.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastEventObserverImpl
import com.veltavo.cast.CastEventObserverStub
import com.veltavo.common.isAndroidTv
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CastEventObserverDefinition : (Scope, DefinitionParameters) -> CastEventObserver {
    override fun invoke(scope: Scope, it: DefinitionParameters): CastEventObserver =
        if (scope.get<Context>().isAndroidTv()) {
            // On TV no cast interactor is resolved, so none has to be registered for that path.
            CastEventObserverStub()
        } else {
            CastEventObserverImpl(scope.get<CastInteractor>())
        }
}
