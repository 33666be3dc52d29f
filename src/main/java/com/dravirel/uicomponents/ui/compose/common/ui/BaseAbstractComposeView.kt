/*
 * Base of the app's Compose views that stand in XML layouts and lists: the view's content is its
 * Content(), drawn in the app's Material theme.
 */
package com.dravirel.uicomponents.ui.compose.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

abstract class BaseAbstractComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    abstract fun ComposeContent()

    @Composable
    override fun Content() {
        MaterialTheme { ComposeContent() }
    }
}
