/*
 * An article's publication details (author, date, reading time) as a view for XML layouts.
 */
package com.dravirel.uicomponents.ui.compose.article.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dravirel.uicomponents.ui.compose.article.ui.ArticleInformation
import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView

class ArticleInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * The details are kept in Compose state, so the replacement made in bindData recomposes
     * ComposeContent. Until the first bind, the state holds three empty strings.
     */
    private var information by mutableStateOf(Triple("", "", ""))

    /**
     * Replaces all three values in one assignment, so a single bind causes a single state change.
     */
    fun bindData(author: String, date: String, readingTime: String) {
        information = Triple(author, date, readingTime)
    }

    @Composable
    override fun ComposeContent() {
        // Destructures the triple in order (author, date, reading time), which matches the order
        // of bindData's parameters.
        val (author, date, readingTime) = information
        ArticleInformation(author, date, readingTime)
    }
}
