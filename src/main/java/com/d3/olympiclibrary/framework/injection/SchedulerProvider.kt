/*
 * Abstracts RxJava schedulers for computation, I/O and UI work, so implementations can be swapped.
 */
package com.d3.olympiclibrary.framework.injection

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler
}
