/*
 * An article's teaser paragraph, as a view for XML layouts; with no teaser it takes no space.
 */
package com.dravirel.uicomponents.ui.compose.article.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dravirel.uicomponents.ui.compose.article.ui.ArticleTeaserText
import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView

class ParagraphTeaserTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    private var teaser by mutableStateOf("")

    /**
     * Both null and empty text hide the view with GONE, so it takes no space. In that case the
     * stored teaser is an empty string.
     */
    fun bindData(text: String?) {
        // The state holds a non-null String, so a null text is stored as an empty string.
        teaser = text.orEmpty()
        // The check looks at the text as given, not at trimmed text. A teaser of a single space
        // therefore stays visible.
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    @Composable
    override fun ComposeContent() {
        ArticleTeaserText(teaser)
    }
}
