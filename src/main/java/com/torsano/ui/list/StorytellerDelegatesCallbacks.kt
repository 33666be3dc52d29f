/*
 * Turns UI events into calls on the app's delegates and returns plain lambdas that event sources
 * invoke. Interaction events go to the global Storyteller delegate, which is looked up on every
 * event. Pager and list events go to delegates captured when the lambda is built. User activity is
 * deduplicated through LastUserActivity and is gated by Storyteller.enabledOnUserActivityOccurred.
 */
package com.torsano.ui.list

import com.torsano.Storyteller
import com.torsano.ui.common2.DataLoadCompleteEvent
import com.torsano.ui.common2.DataLoadStartedEvent
import com.torsano.ui.common2.DataLoadingEvent
import com.torsano.ui.common2.InteractionEvent
import com.torsano.ui.common2.ListEvent
import com.torsano.ui.common2.NavigationEvent
import com.torsano.ui.common2.PagerActivityEvent
import com.torsano.ui.common2.PlayerDismissedEvent
import com.torsano.ui.common2.UserActivityEvent
import com.torsano.ui.common2.WebViewConfigEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorytellerDelegatesCallbacks {
    companion object {
        /**
         * This is read on each call rather than cached, so a delegate set later is still reached.
         * While it is null, the safe calls below drop the event.
         */
        fun getDelegate() = Storyteller.storytellerDelegate

        fun onInteractionEventCallback(scope: CoroutineScope? = null): (InteractionEvent) -> Unit =
            { event ->
                if (event is UserActivityEvent) {
                    // Each user activity is reported once; on the IO dispatcher when a scope is given.
                    if (scope != null) {
                        scope.launch(Dispatchers.IO) {
                            // The id is remembered only when the flag is on. An activity skipped
                            // while reporting is disabled can therefore still be reported after
                            // the flag is turned back on.
                            if (!LastUserActivity.contains(event.userActivity.id) &&
                                Storyteller.enabledOnUserActivityOccurred.get()
                            ) {
                                LastUserActivity.remember(id = event.userActivity.id)

                                getDelegate()?.onUserActivityOccurred(
                                    event.userActivity.type,
                                    event.userActivity
                                )
                            }
                        }
                    } else {
                        if (!LastUserActivity.contains(event.userActivity.id) &&
                            Storyteller.enabledOnUserActivityOccurred.get()
                        ) {
                            LastUserActivity.remember(id = event.userActivity.id)

                            getDelegate()?.onUserActivityOccurred(
                                event.userActivity.type,
                                event.userActivity
                            )
                        }
                    }
                } else if (event is WebViewConfigEvent) {
                    getDelegate()?.configureWebView(event.webView, event.url, event.favicon)
                } else if (event is NavigationEvent) {
                    // Navigation that does not lead to the app produces no callback.
                    if (event.toApp) {
                        getDelegate()?.userNavigatedToApp(event.url)
                    }
                }
            }

        fun onPagerActivityEventCallback(listView: StorytellerStoriesView? = null): (PagerActivityEvent) -> Unit =
            { event ->
                if (event is PlayerDismissedEvent) {
                    // Nothing happens when no list view was given or its delegate is null.
                    listView?.delegate?.onPlayerDismissed()
                }
            }

        fun onStoryEventCallback(delegate: StorytellerListViewDelegate? = null): (ListEvent) -> Unit =
            { event ->
                when (event) {
                    is DataLoadingEvent -> {
                    }

                    is DataLoadCompleteEvent -> {
                        // Forwards the loaded data, whether more remain and the total count
                        // exactly as the event carries them.
                        delegate?.onDataLoadComplete(
                            event.data,
                            event.hasMore,
                            event.totalCount
                        )
                    }

                    // This branch compares the event with DataLoadStartedEvent by equality rather
                    // than by type check. DataLoadingEvent, above it, triggers no callback at all.
                    DataLoadStartedEvent -> {
                        delegate?.onDataLoadStarted()
                    }
                }
            }
    }
}
