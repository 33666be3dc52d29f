/*
 * A horizontal row of filter chips (each with its icon and text); the selected one is marked.
 */
package com.dravirel.uicomponents.ui.compose.common.ui.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.ui.compose.chip.filter.model.CardContentSwitchFilterUiModel
import com.dravirel.uicomponents.ui.compose.chip.filter.model.CardContentSwitchFilterUiModelFixtures

/**
 * Draws one chip per filter in list order and reports the id of a clicked chip. Selection is not
 * changed here, so the caller must pass a new list with the isSelected flags updated for the
 * highlight to move.
 */
@Composable
fun GenericHorizontalFilters(filters: List<CardContentSwitchFilterUiModel>, isTablet: Boolean = false, onFilterClicked: (String) -> Unit = {}) {
    // Tablets get 16dp of side padding around the row of chips; phones get 8dp.
    Row(Modifier.padding(horizontal = if (isTablet) 16.dp else 8.dp)) {
        // Modifier order per chip: a 4dp outer gap first, then the background, the click area and
        // 8dp of inner padding. The background and the click area therefore cover the inner
        // padding but not the gap.
        filters.forEach { filter ->
            Row(
                Modifier.padding(4.dp).background(if (filter.isSelected) Color.White else Color.DarkGray)
                    .clickable { onFilterClicked(filter.id) }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Draws the icon's placeHolderDrawableRes resource at 16dp. No other image source
                // of the icon is used here.
                Image(painterResource(filter.value.icon.placeHolderDrawableRes), contentDescription = null, modifier = Modifier.size(16.dp))
                // A leading space separates the text from the icon. Selected chips show black text
                // on white; the others show white text on dark grey.
                Text(" ${filter.value.text}", color = if (filter.isSelected) Color.Black else Color.White)
            }
        }
    }
}

/** The filters of the previews: the selected one and two others. */
fun horizontalFiltersFixture(): List<CardContentSwitchFilterUiModel> {
    // One builder serves all three entries. The first keeps the builder's own values, and the
    // other two copy it with ids "1" and "2", their own texts and isSelected set to false.
    val selected = CardContentSwitchFilterUiModelFixtures.Builder()
    return listOf(
        selected.build(),
        selected.copy(id = "1", isSelected = false, text = "Results").build(),
        selected.copy(id = "2", isSelected = false, text = "Standings").build(),
    )
}
