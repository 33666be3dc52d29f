/*
 * The editors' pick of articles under an article, as a view for XML layouts; with no picks it
 * takes no space.
 */
package com.dravirel.uicomponents.ui.compose.article.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dravirel.uicomponents.ui.compose.article.ui.ArticleEditorsPick
import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView

class EditorsPickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    private var pick by mutableStateOf("" to emptyList<String>())

    fun bindData(title: String, articles: List<String>) {
        pick = title to articles
        visibility = if (articles.isEmpty()) GONE else VISIBLE
    }

    @Composable
    override fun ComposeContent() {
        ArticleEditorsPick(pick.first, pick.second)
    }
}
