/*
 * Hands Koin the RxAndroid Scheduler that runs work on the Android main thread. Neither the scope
 * nor the parameters are read.
 */
package com.veltavo.di

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainThreadSchedulerFactory : (Scope, DefinitionParameters) -> Scheduler {

    override fun invoke(factory: Scope, parameters: DefinitionParameters): Scheduler = AndroidSchedulers.mainThread()
}
