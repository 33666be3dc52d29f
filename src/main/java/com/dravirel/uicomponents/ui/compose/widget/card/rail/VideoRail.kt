/*
 * A rail of video cards under a title, as a view for XML layouts; a tapped card goes to the
 * listener with its position. With no videos it takes no space.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.rail

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView
import com.dravirel.uicomponents.ui.compose.feed.rails.ui.RailCard
import com.dravirel.uicomponents.ui.compose.feed.rails.ui.RailVideoProgramUiModel

/**
 * Title and videos are held in Compose state, so bindData redraws the rail without rebuilding the
 * view. The click callback is a plain field that is read when a card is tapped. bindData also
 * switches the view's visibility according to whether the list is empty.
 */
class VideoRail @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Empty before the first bindData call, when the rail shows a padded empty title and no cards.
     */
    private var title by mutableStateOf("")
    private var videos by mutableStateOf(emptyList<RailVideoProgramUiModel>())
    /**
     * Not state: a new callback replaces the old one from the next tap, because the clickable
     * lambda reads this field when it runs.
     */
    private var onVideoClick: (Int) -> Unit = {}

    fun bindData(title: String, videos: List<RailVideoProgramUiModel>, onVideoClick: (Int) -> Unit) {
        this.title = title
        this.videos = videos
        this.onVideoClick = onVideoClick
        // Example: an empty list sets GONE, so the rail takes no layout space; a later non-empty
        // list makes it VISIBLE again.
        visibility = if (videos.isEmpty()) GONE else VISIBLE
    }

    @Composable
    override fun ComposeContent() {
        Column {
            Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
            LazyRow {
                itemsIndexed(videos) { index, video ->
                    Column(Modifier.clickable { onVideoClick(index) }) { RailCard(video) }
                }
            }
        }
    }
}
