/*
 * The TriggerAction the triggers provider hands out: the trigger itself is set up on the running
 * dependencies through the function queue (so it also works before the SDK has started), and
 * closing it closes that trigger, counted as a closeTrigger API call. A close that comes before
 * the trigger was set up closes it as soon as it is.
 */
package com.welredor.android.internal

import com.welredor.android.TriggerAction
import com.welredor.android.appstate.ActivityTracker
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.MetricTracker

internal class TrackedTriggerAction(
    private val metricTracker: MetricTracker,
    private val activityTracker: ActivityTracker,
    functionQueue: FunctionQueue,
    function: (RunningDependencies) -> TriggerAction,
) : TriggerAction {
    private var action: TriggerAction? = null
    private var closed = false

    init {
        functionQueue.queueFunction { dependencies ->
            val created = function(dependencies)
            val closeNow = synchronized(this) {
                action = created
                closed
            }
            if (closeNow) created.close()
        }
    }

    override fun close() {
        metricTracker.trackApiCall(ApiFunction.CLOSE_TRIGGER) {
            activityTracker.trackActivity()
            val created = synchronized(this) {
                closed = true
                action
            }
            created?.close()
        }
    }
}
