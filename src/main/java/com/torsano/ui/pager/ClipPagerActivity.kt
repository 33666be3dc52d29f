/*
 * The clips player: the clips of a container (a collection or a search) in a vertical pager,
 * opened at the chosen clip. Each page shows the clip's poster and title; a clip counts as
 * viewed once its page was shown.
 */
package com.torsano.ui.pager

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.torsano.clipmodels.Clip
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.scope.ClipScope
import com.torsano.scope.ScopeHandle
import com.torsano.ui.list.clips.StorytellerClipListUiState
import com.torsano.ui.list.clips.StorytellerClipsController
import kotlinx.coroutines.launch

/**
 * Shows a clip container's feed in a vertical ViewPager2. onCreate reads the scope and clip id
 * from the intent, gets the controller and collects its UI state. The Success that first fills the
 * adapter jumps to the chosen clip, and later ones only replace the list. Each selected page marks
 * its clip as viewed.
 */
class ClipPagerActivity : AppCompatActivity() {
    /**
     * Given to controllerOf and closed in onDestroy.
     */
    private val scopeHandle = ScopeHandle("ClipPagerActivity")
    private lateinit var controller: StorytellerClipsController
    lateinit var pager: ViewPager2
        private set
    private val adapter = ClipPageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on the extras that launch puts in, with the scope as a Serializable.
        val scope = intent.getSerializableExtra(ARG_SCOPE) as ClipScope
        val clipId = intent.getStringExtra(ARG_CLIP_ID)
        val component = ServiceLocator.component() as AppComponent
        controller = component.clipsControllerManager.controllerOf(scope, scopeHandle)
        pager = ViewPager2(this).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = this@ClipPagerActivity.adapter
            setBackgroundColor(Color.BLACK)
        }
        setContentView(pager)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips positions that are past the current list.
                adapter.clips.getOrNull(position)?.let { controller.markClipAsViewed(it.id) }
            }
        })
        lifecycleScope.launch {
            controller.listUiState.collect { state ->
                if (state is StorytellerClipListUiState.Success) {
                    // True only while the adapter is still empty, so the jump happens once. Later
                    // feed updates keep the current page.
                    val first = adapter.clips.isEmpty()
                    adapter.submit(state.clipFeed.clips)
                    if (first) {
                        val index = state.clipFeed.clips.indexOfFirst { it.id == clipId }
                        // index > 0 skips both a missing clip (-1) and the first clip, which the
                        // pager already shows. A clip at index 4 is jumped to without animation.
                        if (index > 0) pager.setCurrentItem(index, false)
                        // Marks the clip now on screen, which also covers staying on page 0 when
                        // no jump happened.
                        adapter.clips.getOrNull(pager.currentItem)?.let { controller.markClipAsViewed(it.id) }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeHandle.close()
    }

    class ClipPageAdapter : RecyclerView.Adapter<ClipPageAdapter.Holder>() {
        /**
         * Replaced whole by submit, and notifyDataSetChanged rebinds every page.
         */
        var clips: List<Clip> = emptyList()
            private set

        fun submit(list: List<Clip>) {
            clips = list
            notifyDataSetChanged()
        }

        class Holder(val root: FrameLayout, val poster: ImageView, val title: TextView) : RecyclerView.ViewHolder(root)

        /**
         * Each page is a full-size frame: the poster fills it, and the white title is pinned to
         * the bottom.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val root = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val poster = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val title = TextView(parent.context).apply {
                setTextColor(Color.WHITE)
                textSize = 18f
                setPadding(32, 32, 32, 64)
            }
            root.addView(poster, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            root.addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            return Holder(root, poster, title)
        }

        override fun getItemCount(): Int = clips.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val clip = clips[position]
            holder.title.text = clip.title
            // Coil loads the poster URI into the page's ImageView, including a recycled one.
            holder.poster.load(clip.posterUri)
        }
    }

    companion object {
        const val ARG_SCOPE = "scope"
        const val ARG_CLIP_ID = "clipId"

        /**
         * Starts the player for the scope and clip. externalId and category go in as extras under
         * their own names.
         */
        fun launch(activity: Activity, scope: ClipScope, clipId: String, externalId: String?, category: String?) {
            activity.startActivity(
                Intent(activity, ClipPagerActivity::class.java)
                    .putExtra(ARG_SCOPE, scope)
                    .putExtra(ARG_CLIP_ID, clipId)
                    .putExtra("externalId", externalId)
                    .putExtra("category", category)
            )
        }
    }
}
