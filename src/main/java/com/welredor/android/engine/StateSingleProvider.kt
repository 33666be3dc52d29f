/*
 * Maps any Long value to a Single of the manager's engine, read when invoked.
 */
package com.welredor.android.engine

import io.reactivex.Single
import io.reactivex.SingleSource

internal class StateSingleProvider(private val manager: StateSyncManager) : (Long) -> SingleSource<StateSyncEngine> {

    override fun invoke(it: Long): SingleSource<StateSyncEngine> = Single.just(manager.engine)
}
