/*
 * Base of the secondary card views: the card's model (set when a feed binds it) drawn as a small
 * picture beside the content's kind, category and title.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.R
import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView
import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel

/**
 * Each subclass fixes T to one model kind and has its model set from outside. Because model is
 * Compose state, each assignment recomposes ComposeContent, and a null model draws nothing. The
 * label uses the video string only for SecondaryCardUiModel.Video and the article string for every
 * other kind. It then appends the category when one is present.
 */
abstract class SecondaryCardView<T : SecondaryCardUiModel> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Null until it is set from outside; setting it back to null empties the card.
     */
    var model: T? by mutableStateOf(null)

    @Composable
    override fun ComposeContent() {
        val card = model ?: return
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // A plain 120 by 68 dp block filled with the theme's primaryContainer colour; nothing
            // from the model is drawn inside it.
            Box(modifier = Modifier.size(width = 120.dp, height = 68.dp).background(MaterialTheme.colorScheme.primaryContainer))
            Column(modifier = Modifier.padding(start = 8.dp)) {
                // Example: a Video with category "News" shows the video label followed by " ·
                // News"; a null category adds nothing after the label.
                Text(
                    stringResource(if (card is SecondaryCardUiModel.Video) R.string.card_label_video else R.string.card_label_article) +
                        (card.category?.let { " · $it" } ?: ""),
                    style = MaterialTheme.typography.labelMedium
                )
                Text(card.title, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
