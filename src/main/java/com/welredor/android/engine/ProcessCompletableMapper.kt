/*
 * Maps any Long value to the manager's third-party data processing Completable.
 */
package com.welredor.android.engine

import io.reactivex.CompletableSource

internal class ProcessCompletableMapper(private val manager: StateSyncManager) : (Long) -> CompletableSource {
    override fun invoke(it: Long): CompletableSource = manager.thirdPartyDataProcessor.process()
}
