/*
 * Stories data model filtered by an optional category list, with an id built from the categories
 * and shared settings.
 */
package com.torsano.data

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * StorytellerStoriesDataModel - Custom data model implementation for Storyteller story views.
 *
 * You can set specific categories in the data model.
 * @see StorytellerDataModel
 * @see StorytellerClipsDataModel
 */
@Keep
@Stable
data class StorytellerStoriesDataModel(

    // The categories to filter.
    val categories: List<String>? = null,
    override val theme: UiTheme? = null,
    override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    override val displayLimit: Int = Int.MAX_VALUE,
    override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
): StorytellerDataModel(theme, uiStyle, displayLimit, cellType) {

    /**
     * Null categories print as "categories:null" and an empty list as "categories:", so the two
     * get distinct ids; ["a","b"] gives "categories:a,b" before the other settings.
     */
    override val id: String
        get() = "categories:${categories?.joinToString(",")}$cellType$displayLimit$uiStyle"

    /**
     * Only null is invalid; an empty list still passes.
     */
    override fun isValid(): Boolean {
        return categories != null
    }
}
