/*
 * Base of the app's Compose views that stand in XML layouts and lists: the view's content is its
 * Content(), drawn in the app's Compose theme (AppTheme below).
 */
package com.dravirel.uicomponents.ui.compose.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import com.dravirel.uicomponents.R

abstract class BaseAbstractComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    abstract fun ComposeContent()

    @Composable
    override fun Content() {
        AppTheme { ComposeContent() }
    }
}

/**
 * The app's Compose theme (the design system's AppTheme is not in the tree): a dark scheme on the
 * app's colours, texts (Material 3's and Material's) in the app's text colour on its dark backgrounds,
 * controls (text buttons, radio buttons, switches, filled buttons) in its accent, containers (the cards'
 * picture places) in its navy.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val text = colorResource(R.color.black_text)
    MaterialTheme(darkColorScheme(primary = colorResource(R.color.black_accent), onPrimary = colorResource(R.color.black_background),
        primaryContainer = colorResource(R.color.black_primary), onPrimaryContainer = text,
        background = colorResource(R.color.black_background), onBackground = text)) {
        CompositionLocalProvider(LocalContentColor provides text, androidx.compose.material.LocalContentColor provides text, content = content)
    }
}
