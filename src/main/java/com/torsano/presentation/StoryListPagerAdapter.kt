/*
 * The story pager's pages: one page per story, showing the page the story opens at (its first
 * unread page): the page's image (an image page's own image, else its play card), the story's
 * title and the page's title.
 */
package com.torsano.presentation

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.readstatus.StoryStatusStoreImpl

/**
 * Adds submitStories, which replaces the whole story list at once, to a RecyclerView adapter.
 */
abstract class StoryPagerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun submitStories(stories: List<Story>)
}

class StoryListPagerAdapter(private val statusStore: StoryStatusStoreImpl) :
    StoryPagerAdapter<StoryListPagerAdapter.StoryPageHolder>() {

    /**
     * Page positions index this list directly, and only submitStories replaces it.
     */
    var stories: List<Story> = emptyList()
        private set

    /** The page each story opens at, taken when the story first arrives (before its page is read). */
    private var openingPages: Map<String, Page?> = emptyMap()

    override fun submitStories(stories: List<Story>) {
        this.stories = stories
        // Ids already present keep their stored page, new ids compute theirs, and ids no longer
        // listed are dropped; a stored null is treated as missing and recomputed. Example:
        // submitting [A, B] stores A→p2; after p2 is read, submitting [A, C] still gives A→p2,
        // computes C and drops B.
        openingPages = stories.associate { it.id to (openingPages[it.id] ?: it.getFirstUnreadPage(statusStore)) }
        // The list is swapped without a diff, so every page is rebound.
        notifyDataSetChanged()
    }

    class StoryPageHolder(
        root: FrameLayout,
        val image: ImageView,
        val storyTitle: TextView,
        val pageTitle: TextView,
    ) : RecyclerView.ViewHolder(root)

    /**
     * Builds the views in code: a black full-size frame with the image filling it and a column of
     * two titles pinned to its top.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPageHolder {
        val context = parent.context
        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.BLACK)
        }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels.
            setPadding(32, 48, 32, 48)
        }
        val storyTitle = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 20f
        }
        val pageTitle = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
        }
        texts.addView(storyTitle)
        texts.addView(pageTitle)
        root.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        /**
         * The text column is added after the image, so it is drawn over it.
         */
        root.addView(texts, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        return StoryPageHolder(root, image, storyTitle, pageTitle)
    }

    override fun getItemCount(): Int = stories.size

    override fun onBindViewHolder(holder: StoryPageHolder, position: Int) {
        val story = stories[position]
        // The page is null when the story has no opening page; the title then shows empty and the
        // image loads null.
        val page = openingPages[story.id]
        holder.storyTitle.text = story.titles.longDisplay
        holder.pageTitle.text = page?.title.orEmpty()
        // Image pages show their url, while other pages show playCardUrl, or url when playCardUrl
        // is an empty string. Example: a video page with playCardUrl "" and url "v.jpg" loads
        // "v.jpg".
        holder.image.load(page?.let { if (Page.isImage(it)) it.url else it.playCardUrl.ifEmpty { it.url } })
    }
}
