/*
 * Inflates the pager screen's layout and keeps direct references to its pager container, pager,
 * header image, clips header group, search button and progress indicator. inflate is where these
 * views are looked up, once, after which callers use the properties.
 */
package com.torsano.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torsano.R

/** View binding of layout/storyteller_activity_pager. */
class StorytellerActivityPagerBinding(
    private val rootView: FrameLayout,
    val storytellerStoryPagerContainer: FrameLayout,
    val storytellerStoryPager: ViewPager2,
    val storytellerStoryPagerHeader: ImageView,
    val storytellerClipsPagerHeaderGroup: LinearLayout,
    val storytellerClipFragmentSearchBtn: ImageButton,
    val storytellerStoryPagerProgressBar: CircularProgressIndicator,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): StorytellerActivityPagerBinding {
            // The view is inflated with no parent and not attached, so the caller must set it as
            // the screen's content itself. The cast requires the layout's root element to be a
            // FrameLayout.
            val root = inflater.inflate(R.layout.storyteller_activity_pager, null, false) as FrameLayout
            // The arguments follow the constructor's parameter order. The layout must contain
            // every one of these ids.
            return StorytellerActivityPagerBinding(
                root,
                root.findViewById(R.id.storyteller_story_pager_container),
                root.findViewById(R.id.storyteller_story_pager),
                root.findViewById(R.id.storyteller_story_pager_header),
                root.findViewById(R.id.storyteller_clips_pager_header_group),
                root.findViewById(R.id.storyteller_clip_fragment_search_btn),
                root.findViewById(R.id.storyteller_story_pager_progress_bar),
            )
        }
    }
}
