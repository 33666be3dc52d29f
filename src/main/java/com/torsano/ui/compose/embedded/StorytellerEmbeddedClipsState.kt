/*
 * Holds the collection settings and the bound clips fragment. reloadData, setInsets and
 * setListener are passed to that fragment and do nothing until bindFragment has run.
 */
package com.torsano.ui.compose.embedded

import androidx.compose.runtime.Stable
import com.torsano.ui.pager.StorytellerClipsFragment

@Stable
data class StorytellerEmbeddedClipsState(
    internal val collectionId: String,
    internal val topLevelBack: Boolean,
    internal val clipId: String? = null
) {
    /**
     * Declared in the class body, so it is not part of the data class equals, hashCode or copy.
     */
    private var fragment: StorytellerClipsFragment? = null

    fun bindFragment(fragment: StorytellerClipsFragment) {
        this.fragment = fragment
    }

    fun reloadData() {
        fragment?.reloadData()
    }

    fun setInsets(topInset: Int, bottomInset: Int) {
        fragment?.apply {
            setTopInset(topInset)
            setBottomInset(bottomInset)
        }
    }

    fun setListener(listener: StorytellerClipsFragment.Listener) {
        fragment?.setListener(listener)
    }
}
