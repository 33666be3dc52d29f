/*
 * Turns a list configuration into a StorytellerStoriesDataModel and keeps it, with the current
 * search input, in observable state. Assigning configuration builds a new model, re-publishes the
 * search input, then stores the configuration.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.search.AdSelection

@Keep
abstract class StorytellerStoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StorytellerListView(context, attrs, defStyle) {

    override var configuration: StorytellerListConfiguration? = null
        set(value) {
            // Only a ListConfiguration carries categories; any other configuration, or null, gives
            // the model null categories.
            val listConfiguration = (value as? ListConfiguration)
            // A null configuration falls back to AUTO style, SQUARE cells and a display limit of
            // 0.
            val dataModel = StorytellerStoriesDataModel(
                listConfiguration?.categories,
                value?.theme,
                value?.uiStyle ?: StorytellerListViewStyle.AUTO,
                value?.displayLimit ?: 0,
                value?.cellType ?: StorytellerListViewCellType.SQUARE
            )
            // Re-publishes the current search input to its state holder
            searchInput = searchInput
            this.dataModel.value = dataModel
            field = value
        }

    var searchInput: AdSelection? = null
        set(value) {
            field = value
            // Mirrors every assignment into searchInputState, even when the value is unchanged.
            searchInputState.value = value
        }

    /**
     * Stays null until configuration is first assigned; each later assignment replaces the whole
     * model.
     */
    val dataModel: MutableState<StorytellerStoriesDataModel?> = mutableStateOf(null)

    /**
     * Defaults displayLimit to Int.MAX_VALUE, unlike the 0 used when configuration is null.
     */
    data class ListConfiguration(
        override val theme: UiTheme? = null,
        override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
        override val displayLimit: Int = Int.MAX_VALUE,
        override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
        val categories: List<String>?
    ) : StorytellerListConfiguration(theme, uiStyle, displayLimit, cellType)

}
