/*
 * The chips of a square tile: "New" on unread stories, "Live" on live (or new) ones, in the
 * theme's indicator and live-chip colours; a hidden (placeholder) tile shows them dimmed.
 */
package com.torsano.ui.compose.components.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * Every colour and the text size come from the rectangular tile's unread indicator, so restyling
 * the chip is a theme change and needs no edit here.
 */
@Composable
fun UnreadChip(modifier: Modifier = Modifier, theme: UiTheme.Theme) {
    val indicator = theme.tiles.rectangularTile.unreadIndicator
    Text(
        text = "New",
        modifier = modifier
            .background(Color(indicator.backgroundColor), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        style = TextStyle(color = Color(indicator.textColor), fontSize = indicator.textSize.sp, fontWeight = FontWeight.Bold),
    )
}

/**
 * The background is picked by read state: isUnread selects unreadBackgroundColor, otherwise
 * readBackgroundColor. The text size comes from theme.tiles.chip and not from the live chip's own
 * settings.
 */
@Composable
fun LiveChip(modifier: Modifier = Modifier, theme: UiTheme.Theme, isUnread: Boolean, isHidden: Boolean) {
    val chip = theme.tiles.rectangularTile.liveChip
    // Alpha comes before background in the chain, so a hidden tile's chip draws both its fill and
    // its text at half opacity.
    Text(
        text = "Live",
        modifier = modifier
            .alpha(if (isHidden) 0.5f else 1f)
            .background(
                Color(if (isUnread) chip.unreadBackgroundColor else chip.readBackgroundColor),
                RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 6.dp, vertical = 2.dp),
        style = TextStyle(color = Color(chip.textColor), fontSize = theme.tiles.chip.textSize.sp, fontWeight = FontWeight.Bold),
    )
}
