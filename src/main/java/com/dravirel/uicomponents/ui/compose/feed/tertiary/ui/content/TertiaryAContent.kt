/*
 * The tertiary content card of a feed: a title on at most maxLines lines and its insight (an icon
 * and a text, each with its colour name).
 */
package com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

data class IconUiComponent(val icon: String, val color: String)

data class FeedInsightUiComponent(val iconComponent: IconUiComponent?, val text: String, val color: String)

data class TertiaryACardUiModel(val title: String, val maxLines: Int, val insightUiComponent: FeedInsightUiComponent?)

/** The colour of a colour name of the design system; names it does not know show in gray. */
internal fun designColor(name: String): Color = when (name.lowercase()) {
    "orange" -> Color(0xFFFF8A00)
    "silver" -> Color(0xFFC0C0C0)
    "red" -> Color.Red
    "white" -> Color.White
    else -> Color.Gray
}

@Composable
fun TertiaryAContent(uiModel: TertiaryACardUiModel, isTablet: Boolean) {
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 16.dp else 8.dp)) {
        Text(uiModel.title, maxLines = uiModel.maxLines, overflow = TextOverflow.Ellipsis)
        uiModel.insightUiComponent?.let { insight ->
            Row {
                insight.iconComponent?.let { Text(it.icon.substringBefore('.'), color = designColor(it.color)) }
                Text(" ${insight.text}", color = designColor(insight.color))
            }
        }
    }
}
