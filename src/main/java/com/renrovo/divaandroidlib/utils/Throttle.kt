package com.renrovo.divaandroidlib.utils

import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Throttle
{
    val executorService = Executors.newScheduledThreadPool(1)
    var future: ScheduledFuture<*>? = null
    // The epoch start, so the first call is always treated as long after the last run.
    var previousRun = Date(0)

    fun throttle(time:Long, function:()->Unit)
    {
        // A pending run is cancelled but not interrupted once started, so only the latest function
        // is kept.
        future?.cancel(false)

        // Run at once when the last run is older than the interval, otherwise wait the full interval
        val actualTime=if (Date().time-previousRun.time<=time) time else 0
        future = executorService.schedule({
            previousRun=Date()
            function.invoke()
                                          },actualTime,TimeUnit.MILLISECONDS)
    }
}
