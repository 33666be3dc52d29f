/*
 * A screen's toolbar (a Compose view in the XML layouts): the title it is given.
 */
package com.dravirel.uicomponents.ui.compose.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.dravirel.uicomponents.ui.compose.common.ui.AppTheme

/**
 * Hosts a Compose title inside a View-based layout: AbstractComposeView calls Content, which wraps
 * the title in AppTheme and draws it in the titleLarge style.
 */
class GenericToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by Compose state, so assigning a title from View code recomposes the text; it starts
     * empty and shows nothing until set.
     */
    var title: String by mutableStateOf("")

    @Composable
    override fun Content() {
        AppTheme { Text(title, style = MaterialTheme.typography.titleLarge) }
    }
}
