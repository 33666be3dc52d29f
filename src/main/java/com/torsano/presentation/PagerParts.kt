/*
 * Small parts of the story pager: its close events, the animator listener of its drag-to-close,
 * the configuration changes it passes to its pages, and its page-change callback.
 */
package com.torsano.presentation

import android.animation.Animator
import android.content.res.Configuration
import androidx.viewpager2.widget.ViewPager2
import com.torsano.ui.pager.StoryPagerActivity

sealed class StoryCloseEvent

/** Close the pager (with its exit transition when animated); storyId is the story shown. */
data class CloseWithTransition(val storyId: String?, val animated: Boolean) : StoryCloseEvent()

class SimpleAnimatorListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = onEnd()
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}

data class ConfigurationChange(val configuration: Configuration)

/** Tells the view model which story the pager shows. */
class StoryPageChangeCallback(private val activity: StoryPagerActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.viewModel.onStorySelected(position)
    }
}
