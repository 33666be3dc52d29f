/*
 * Supplies the RxJava Scheduler on which engine work is scheduled.
 */
package com.welredor.android.engine

import io.reactivex.Scheduler

internal interface EngineScheduler {
    fun engineScheduler(): Scheduler
}
