/*
 * Clips data model keyed by a collection name, overriding the shared settings and deriving its id
 * and validity from them.
 */
package com.torsano.data

import androidx.annotation.Keep
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * StorytellerClipsDataModel - Custom data model implementation for Storyteller clips views.
 *
 * You need to set the collection that you want to use.
 * @see StorytellerDataModel
 * @see StorytellerStoriesDataModel
 */
@Keep
data class StorytellerClipsDataModel(

    // the collection id/name
    val collection: String,
    override val theme: UiTheme? = null,
    override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    override val displayLimit: Int = Int.MAX_VALUE,
    override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
): StorytellerDataModel(theme, uiStyle, displayLimit, cellType) {

    /**
     * Concatenates the fields with no separators, so collection "news" with other settings equal
     * yields a different id than collection "new" only when the rest differ predictably; keep
     * field order stable.
     */
    override val id: String
        get() = "$collection$cellType$displayLimit$uiStyle"

    /**
     * Empty or whitespace-only names are invalid.
     */
    override fun isValid(): Boolean {
        return collection.isNotBlank()
    }
}
