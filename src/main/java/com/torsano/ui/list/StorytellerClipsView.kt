/*
 * Holds a clips list view's configuration and search input as Compose state. Setting configuration
 * builds a new StorytellerClipsDataModel and writes it to dataModel, and setting searchInput also
 * copies the value into searchInputState, so observers reach both inputs through state.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.torsano.data.StorytellerClipsDataModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.search.AdSelection

@Keep
abstract class StorytellerClipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StorytellerListView(context, attrs, defStyle) {

    /**
     * Adds a collection to the shared list configuration and passes the other values to the base
     * class unchanged. The collection has no default, so it must always be supplied.
     */
    data class ListConfiguration(
        override val theme: UiTheme? = null,
        override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
        override val displayLimit: Int = Int.MAX_VALUE,
        override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
        val collection: String
    ) : StorytellerListView.StorytellerListConfiguration(
        theme,
        uiStyle,
        displayLimit,
        cellType
    )

    override var configuration: StorytellerListView.StorytellerListConfiguration? = null
        set(value) {
            // Only a clips list configuration carries a collection.
            val collection = (value as? ListConfiguration)?.collection ?: ""

            // A null configuration gives AUTO style, SQUARE cells and a display limit of 0. A
            // default ListConfiguration would give a limit of Int.MAX_VALUE instead.
            dataModel.value = StorytellerClipsDataModel(
                collection,
                value?.theme,
                value?.uiStyle ?: StorytellerListViewStyle.AUTO,
                value?.displayLimit ?: 0,
                value?.cellType ?: StorytellerListViewCellType.SQUARE
            )

            field = value
        }

    /**
     * Stays null until configuration is first assigned, and each assignment replaces it with a new
     * model instance.
     */
    val dataModel: MutableState<StorytellerClipsDataModel?> =
        mutableStateOf(null)

    var searchInput: AdSelection? = null
        set(value) {
            field = value
            searchInputState.value = value
        }
}
