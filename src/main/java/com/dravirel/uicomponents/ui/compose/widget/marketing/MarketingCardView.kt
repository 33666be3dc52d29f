/*
 * The marketing card of a feed in Compose: its title, its body and a call to action that opens the
 * card's link.
 */
package com.dravirel.uicomponents.ui.compose.widget.marketing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.legacyuicomponents.model.CardUiModel
import com.dravirel.uicomponents.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MarketingCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_MarketingCardView(context, attrs, defStyleAttr) {

    /**
     * This is Compose state, so assigning a new card recomposes ComposeContent. While it is null,
     * nothing is drawn.
     */
    var model: CardUiModel? by mutableStateOf(null)

    @Composable
    override fun ComposeContent() {
        val card = model ?: return
        // Modifiers apply in order: the first padding is spacing outside the coloured background,
        // and the second is spacing inside it.
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp).background(MaterialTheme.colorScheme.secondaryContainer).padding(12.dp)) {
            Text(card.title, style = MaterialTheme.typography.titleLarge)
            // A null or empty subtitle adds no Text at all, not an empty line. The same rule drops
            // the button when the link is missing or empty.
            card.subtitle?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // The click lambda captures the link of the card being composed, so a new model also
            // changes what the button opens.
            card.link?.takeIf { it.isNotEmpty() }?.let { link ->
                Button(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }) {
                    Text(stringResource(R.string.marketing_cta))
                }
            }
        }
    }
}
