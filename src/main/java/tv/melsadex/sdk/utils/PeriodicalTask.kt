/*
 * Runs the task on the main thread at once and then again after every period until stopped.
 * Calling start while the loop is active does nothing, and after stop a new start launches a fresh
 * loop.
 */
package tv.melsadex.sdk.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PeriodicalTask(
    private val periodMillis: Long,
    val task: () -> Unit
) {
    private var job: Job? = null
    fun start() {
        if (job?.isActive == true) return

        job = CoroutineScope(SafeDispatcherContexts.Main).launch {
            while (true) {
                task()
                delay(periodMillis)
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
