/*
 * Routes events from three injected sources to the handling interfaces that this class implements
 * by delegation. bind(delegate) merges the story, interaction and pager activity event flows. It
 * sends each event to the handle overload for its type and collects them in the injected scope.
 * Only one collection runs at a time, because each new binding cancels the previous job. The
 * injected store, pager state and view holder must also implement the matching Flows interfaces,
 * or the casts throw.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common2.ClipsPagerState
import com.torsano.ui.common2.ClipsStateStore
import com.torsano.ui.common2.ClipsViewHolder
import com.torsano.common.InteractionRepoFlows
import com.torsano.common.StoryPagerActivityFlows
import com.torsano.common.StoryRepoFlows
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class ClipDelegateController @Inject constructor(
    val storyRepoDelegate: ClipsStateStore,
    val interactionRepoDelegate: ClipsPagerState,
    val storyPagerActivityDelegate: ClipsViewHolder,
    val clipPagerEventHandler: ClipPagerEventHandling,
    val clipEventHandling: ClipEventHandling,
    val interactionEventHandler: InteractionEventHandling,
    val coroutineScope: CoroutineScope
) : ClipPagerEventHandling by clipPagerEventHandler, ClipEventHandling by clipEventHandling, InteractionEventHandling by interactionEventHandler {

    private var boundJob: Job? = null
    var delegate: StorytellerListViewDelegate? = null

    /**
     * Cancels any collection already running before storing the receiver, so rebinding never
     * leaves two collections forwarding the same events.
     */
    private fun Job?.replaceJob() {
        boundJob?.cancel()
        boundJob = this
    }

    /**
     * Merged stream of the story, interaction and pager activity events.
     */
    fun bind(): Flow<Any> = merge(
        (storyRepoDelegate as StoryRepoFlows).events,
        (interactionRepoDelegate as InteractionRepoFlows).events,
        (storyPagerActivityDelegate as StoryPagerActivityFlows).events,
    )

    /**
     * The event type of each flow fixes at compile time which handle overload is called, and
     * interaction events take no list delegate.
     */
    fun bind(delegate: StorytellerListViewDelegate? = null) {
        this.delegate = delegate
        merge(
            (storyRepoDelegate as StoryRepoFlows).events.onEach { handle(it, delegate) },
            (interactionRepoDelegate as InteractionRepoFlows).events.onEach { handle(it) },
            (storyPagerActivityDelegate as StoryPagerActivityFlows).events.onEach { handle(it, delegate) },
        ).launchIn(coroutineScope).replaceJob()
    }

    /**
     * Does nothing while this controller already holds a job, so an existing binding is kept
     * rather than switched to the other controller's delegate.
     */
    fun bindToSameAs(other: ClipDelegateController) {
        if (boundJob == null)
            bind(other.delegate)
    }
}
