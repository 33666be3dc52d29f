/*
 * Unit callback that posts engine.exit() to the engine's main handler.
 */
package com.renrovo.divaandroidlib


internal class InitializeServicesAction(private val engine: DivaEngine) : Function1<Unit, Unit> {

    override fun invoke(it: Unit) {

        engine.handlers.main.post {
            engine.exit()
        }
    }
}
