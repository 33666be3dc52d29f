package com.torsano.theme

import android.content.Context
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

/** The theme a player or list shows with: the one set for it, else Storyteller's global theme. */
class ThemeHolder(private val context: Context? = null) {
    var theme: UiTheme? = null
    var themeStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO

    fun theme(): UiTheme = theme ?: Storyteller.globalUiThemeOrDefault()
}
