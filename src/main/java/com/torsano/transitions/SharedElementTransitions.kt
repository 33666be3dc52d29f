/*
 * The pager's enter transition: the tapped tile's image grows into the pager's header image
 * (the first page's image, resolved by pageUriResolver), then the pager shows. The listener
 * hides the header when the transition ends.
 */
package com.torsano.transitions

import android.transition.ChangeBounds
import android.transition.Transition
import android.view.View
import androidx.core.view.isGone
import com.torsano.databinding.StorytellerActivityPagerBinding
import com.torsano.domain.entities.pages.Page

class SharedElementEnterTransition(
    private val decorView: View,
    private val pageUriResolver: (Page) -> String,
) : ChangeBounds() {
    init {
        duration = 250
    }
}

class SharedElementTransitionListener(
    private val binding: StorytellerActivityPagerBinding,
    private val onEnd: () -> Unit,
    private val onStart: () -> Unit,
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = onStart()
    override fun onTransitionEnd(transition: Transition) {
        binding.storytellerStoryPagerHeader.isGone = true
        onEnd()
    }
    override fun onTransitionCancel(transition: Transition) = onTransitionEnd(transition)
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}
