/*
 * An article's title with its tags, as a view for XML layouts.
 */
package com.dravirel.uicomponents.ui.compose.article.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dravirel.uicomponents.ui.compose.article.ui.ArticleTagsTitle
import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView

class ArticleTagsTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Holds the title and tags as one pair in Compose state. Both start empty, and each new pair
     * from bindData recomposes the view.
     */
    private var titleAndTags by mutableStateOf("" to emptyList<String>())

    /**
     * Binding the same title with an equal list creates an equal pair, which mutableStateOf's
     * default structural policy treats as no change.
     */
    fun bindData(title: String, tags: List<String>) {
        titleAndTags = title to tags
    }

    @Composable
    override fun ComposeContent() {
        ArticleTagsTitle(titleAndTags.first, titleAndTags.second)
    }
}
