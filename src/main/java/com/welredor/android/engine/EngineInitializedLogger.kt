/*
 * Logs the fixed engine-initialized message at verbose level each time it receives an engine
 * tuple.
 */
package com.welredor.android.engine

internal class EngineInitializedLogger(private val manager: StateSyncManager) : (TupleEngineTpdLookalikesSegments) -> Unit {

    override fun invoke(args: TupleEngineTpdLookalikesSegments) {
        manager.logger.v(message = EngineInitializedMessage)
    }
}
