/*
 * Koin definition that supplies RxJava's Android main-thread Scheduler, so any work scheduled
 * through the injected Scheduler runs on the main thread.
 */
package com.veltavo.di

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchedulerFactory : Function2<Scope, DefinitionParameters, Scheduler> {
    override fun invoke(factory: Scope, it: DefinitionParameters): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
