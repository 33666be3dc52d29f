/*
 * Supplies RxJava's standard computation and io schedulers, and the Android main-thread scheduler
 * for ui(); the class is open, so it can be subclassed to override them.
 */
package com.d3.olympiclibrary.framework.injection

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class AndroidSchedulerProvider : SchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
