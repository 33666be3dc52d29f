/*
 * Base of the hero card views: the card's model (set when a feed binds it) drawn as a large
 * picture with the content's kind, category, title and subtitle under it.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel

/**
 * Abstract Compose view for hero cards, typed by a HeroCardUiModel subtype. A feed assigns model,
 * and since it is Compose state, each assignment recomposes ComposeContent. When a model is set,
 * the view draws a 16:9 box in the primaryContainer colour as the picture area, then a label line,
 * the title and an optional subtitle, all in an 8dp-padded column.
 */
abstract class HeroCardView<T : HeroCardUiModel> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAbstractComposeView(context, attrs, defStyleAttr) {

    var model: T? by mutableStateOf(null)

    @Composable
    override fun ComposeContent() {
        // While model is null the early return draws nothing, so the card stays empty until bound.
        val card = model ?: return
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(MaterialTheme.colorScheme.primaryContainer))
            // The label picks the video string for Video or AssetVideo and the article string
            // otherwise, then appends " · category" when category is non-null; e.g. a Video with
            // category "Football" reads as the video label followed by " · Football".
            Text(
                stringResource(if (card is HeroCardUiModel.Video || card is HeroCardUiModel.AssetVideo) R.string.card_label_video else R.string.card_label_article) +
                    (card.category?.let { " · $it" } ?: ""),
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
            Text(card.title, style = MaterialTheme.typography.headlineSmall)
            // A null subtitle emits no text, leaving the title as the last line.
            card.subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
