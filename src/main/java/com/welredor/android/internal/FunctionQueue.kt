/*
 * Declares the hook for deferring work until running dependencies exist.
 */
package com.welredor.android.internal

internal interface FunctionQueue {
    fun queueFunction(func: (RunningDependencies) -> Unit)
}
