/*
 * Abstract base for list item view holders that show a story tile. It keeps the list style and
 * theme in step with its StoryItemConstraintLayout and works out the active theme from them,
 * leaving binding, recycling, snapshot loading and clicks to subclasses.
 */
package com.torsano.ui.list.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.torsano.actions.StoryItemActions
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiTheme.Theme.LiveChipTheme
import com.torsano.ui.common2.LoadingManager
import com.torsano.thumbnails.ThumbnailSize
import com.torsano.ui.customviews.StoryItemConstraintLayout

internal abstract class StoryItemBaseDataViewHolder(
    private val storyLayout: StoryItemConstraintLayout,
    uiStyle: StorytellerListViewStyle,
    uiTheme: UiTheme
) : RecyclerView.ViewHolder(storyLayout), StoryItemActions {

    /**
     * The constructor values are pushed to the layout here because the property initializers below
     * set the backing fields without running the setters.
     */
    init {
        storyLayout.uiStyle = uiStyle
        storyLayout.uiTheme = uiTheme
    }

    // Changing the style or theme also pushes it down to the item layout
    var uiStyle: StorytellerListViewStyle = uiStyle
        set(value) {
            field = value
            storyLayout.uiStyle = value
        }

    var uiTheme: UiTheme = uiTheme
        set(value) {
            field = value
            storyLayout.uiTheme = value
        }

    /**
     * Fetched from the service locator on first access only, then reused for the life of this
     * holder.
     */
    val loadingManager: LoadingManager by lazy {
        (ServiceLocator.component() as AppComponent).loadingManagerProvider.get()
    }

    internal var id: String? = null
    /**
     * Worked out again on every read from the current theme, style and view context, so it follows
     * later changes to either property, as showTitle and isDark also do.
     */
    val activeTheme: UiTheme.Theme
        get() = uiTheme.activeTheme(itemView.context, uiStyle)
    val showTitle: Boolean get() = uiTheme.activeTheme(itemView.context, uiStyle).tiles.title.show
    /**
     * These two are true when the chip theme sets an image for the read or unread state.
     */
    val LiveChipTheme.hasImageRead: Boolean get() = readImage != null
    val LiveChipTheme.hasImageUnread: Boolean get() = unreadImage != null
    val isDark: Boolean get() = uiTheme.activeTheme(itemView.context, uiStyle).isDark
    abstract val liveChipTheme : LiveChipTheme

    abstract fun onBind(
        story: Story,
        thumbnailSize: ThumbnailSize,
        isSearch: Boolean
    )

    abstract fun onRecycle()
    internal abstract val transitionAnchorView: View
    abstract val snapshotView: AppCompatImageView
    abstract fun loadSnapshot()
    abstract fun setOnClickListener(action: (String, View) -> Unit)
}
