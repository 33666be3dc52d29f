/*
 * Logs the fixed engine-created message at verbose level for each engine it receives.
 */
package com.welredor.android.engine

internal class EngineCreatedLogger(private val manager: StateSyncManager) : (StateSyncEngine) -> Unit {

    override fun invoke(engine: StateSyncEngine) {
        manager.logger.v(message = EngineCreatedMessage)
    }
}
