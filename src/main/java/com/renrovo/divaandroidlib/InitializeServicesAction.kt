package com.renrovo.divaandroidlib

import kotlin.jvm.functions.Function1

internal class InitializeServicesAction(private val engine: DivaEngine) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {

        // Exit is posted to the main handler rather than run on the calling thread.
        engine.handlers.main.post {
            engine.exit()
        }
    }
}
