/*
 * Lets implementers queue functions by delegating to functionQueue.
 */
package com.welredor.android.internal

internal interface FunctionQueueSyntax {
    val functionQueue: FunctionQueue

    fun queueFunction(func: (RunningDependencies) -> Unit) = functionQueue.queueFunction(func)
}
