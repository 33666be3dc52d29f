/*
 * Picks the Compose theme that wraps some UI, sizing either choice to the activity's window size
 * class. The View overload first finds its hosting activity, so classic views get the same choice.
 */
package com.dravirel.uicomponents.ui.compose.theme

import android.app.Activity
import android.view.View
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import com.dravirel.uicomponents.designsystem.theme.AppTheme
import com.dravirel.uicomponents.ui.DedicatedCompetitionThemeProvider
import com.dravirel.uicomponents.ui.compose.extensions.activity

/**
 * [DynamicTheme] applies the dedicated competition theme when [isDedicatedTheme] is set,
 * the app theme otherwise, both sized to the activity's window size class.
 */
@Composable
fun DynamicTheme(
    activity: Activity,
    dedicatedCompetitionThemeProvider: DedicatedCompetitionThemeProvider,
    isDedicatedTheme: Boolean,
    content: @Composable () -> Unit
) {
    val windowSizeClass = calculateWindowSizeClass(activity)
    if (isDedicatedTheme) {
        with(dedicatedCompetitionThemeProvider) {
            // getTheme returns a theme composable, and that composable is then called with
            // content.
            getTheme(windowSizeClass)(content)
        }
    } else {
        AppTheme(windowSizeClass, content)
    }
}

@Composable
fun View.DynamicTheme(
    dedicatedCompetitionThemeProvider: DedicatedCompetitionThemeProvider,
    isDedicatedTheme: Boolean,
    content: @Composable () -> Unit
) {
    // Looks up the activity through the View extension, then delegates to the Activity overload.
    val activity = this.activity
    DynamicTheme(activity, dedicatedCompetitionThemeProvider, isDedicatedTheme, content)
}
