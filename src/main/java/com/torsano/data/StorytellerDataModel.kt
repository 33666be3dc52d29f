/*
 * Sealed base for the clips and stories models, sharing theme, style, display limit and cell type;
 * subclasses supply an identity string and a validity check.
 */
package com.torsano.data

import androidx.annotation.Keep
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * StorytellerDataModel - Base data model for Storyteller views.
 *
 * This data model should be extended in order to be compatible with Storyteller data views.
 * @see StorytellerClipsDataModel
 * @see StorytellerStoriesDataModel
 */
@Keep
sealed class StorytellerDataModel(
    open val theme: UiTheme? = null,
    open val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    open val displayLimit: Int = Int.MAX_VALUE,
    open val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
) {
    /**
     * Subclasses build this from their own fields, so equal settings give equal ids.
     */
    abstract val id: String

    /**
     * Each subclass decides which field makes it usable.
     */
    abstract fun isValid(): Boolean

    /**
     * Only the ROUND cell type counts as round.
     */
    internal fun isRound(): Boolean {
        return cellType == StorytellerListViewCellType.ROUND
    }
}
