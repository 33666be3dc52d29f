/*
 * Forwards interaction events to the global delegate held by Storyteller. User activity is
 * reported from a coroutine, skipped for ids LastUserActivity already contains and only while the
 * enabling flag is set. Web view configuration is passed straight through. In-app navigation is
 * throttled, so navigations within 100 ms of the last forwarded one are dropped.
 */
package com.torsano.ui.list.delegate

import com.torsano.Storyteller
import com.torsano.ui.common2.InteractionEvent
import com.torsano.ui.common2.NavigationEvent
import com.torsano.ui.common2.UserActivityEvent
import com.torsano.ui.common2.WebViewConfigEvent
import com.torsano.ui.list.LastUserActivity
import com.torsano.ui.list.StorytellerDelegate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InteractionEventHandlingImpl @Inject constructor(
    coroutineScope: CoroutineScope
) : InteractionEventHandling {

    private val scope = coroutineScope
    /**
     * Read on every access, so a delegate set or cleared later is seen, and while it is null the
     * events go nowhere.
     */
    val delegate: StorytellerDelegate? get() = Storyteller.storytellerDelegate
    /**
     * Time of the last forwarded navigation; starting at zero lets the first one through.
     */
    private var lastNavigationTime: Long = 0

    override fun handle(event: InteractionEvent) {
        when (event) {
            is UserActivityEvent -> {
                scope.launch {
                    if ((!LastUserActivity.contains(event.userActivity.id)) && Storyteller.enabledOnUserActivityOccurred.get()) {
                        // Remembering the id before notifying makes a later event with the same id
                        // fail the contains check.
                        LastUserActivity.remember(event.userActivity.id)
                        delegate?.onUserActivityOccurred(event.userActivity.type, event.userActivity)
                    }
                }
            }

            is WebViewConfigEvent -> {
                delegate?.configureWebView(event.webView, event.url, event.favicon)
            }

            is NavigationEvent -> {
                // External navigations return before the time check, so they never move the
                // throttle window.
                if (!event.toApp) {
                    return
                }

                // Ignore repeated navigation within 100 ms
                val currentTime = System.currentTimeMillis()
                // Example: a navigation forwarded at 1000 ms blocks one at 1050 ms, since 50 is
                // below 100. One at 1100 ms passes and becomes the new reference, because dropped
                // navigations never update the stored time.
                if (currentTime - lastNavigationTime < 100) {
                    return
                }
                lastNavigationTime = currentTime

                delegate?.userNavigatedToApp(event.url)
            }

        }
    }

    companion object
}
