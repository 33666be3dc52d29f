/*
 * The marketing card: a picture, a logo, a title, a body and a call to action; each part but the
 * title is shown only when the card has it.
 */
package com.dravirel.uicomponents.ui.compose.marketing.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravirel.uicomponents.R

/**
 * Only title is required; each null field removes its part from the card. logo and picture hold
 * drawable resource ids.
 */
data class MarketingCardUiModel(
    val title: String,
    val body: String?,
    val cta: String?,
    @DrawableRes val logo: Int?,
    @DrawableRes val picture: Int?,
)

/**
 * Draws the parts in a fixed order: picture, logo, title, body, then the CTA button. isTablet
 * changes only the padding and the picture height.
 */
@Composable
fun MarketingCard(model: MarketingCardUiModel, isTablet: Boolean = false, onCtaClicked: () -> Unit = {}) {
    // Padding is 24 dp on tablets and 8 dp on phones.
    Column(Modifier.fillMaxWidth().padding(if (isTablet) 24.dp else 8.dp)) {
        // The picture spans the full width and is 200 dp high on tablets, 120 dp on phones.
        model.picture?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.fillMaxWidth().height(if (isTablet) 200.dp else 120.dp)) }
        model.logo?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(32.dp)) }
        Text(model.title, fontWeight = FontWeight.Bold)
        model.body?.let { Text(it) }
        // The button's label is the cta text. onCtaClicked defaults to a no-op, so the catalog
        // entries draw a button that does nothing.
        model.cta?.let { Button(onClick = onCtaClicked) { Text(it) } }
    }
}

/** The fixtures of the marketing card's previews. */
object MarketingCardFixtures {
    /**
     * Full card with every optional part set. The catalog entries build each "without" variant
     * from it with copy.
     */
    val card = MarketingCardUiModel(
        title = "Watch every match live",
        body = "All the competitions, on all your screens",
        cta = "Subscribe",
        logo = R.drawable.logo_short,
        picture = R.drawable.ic,
    )
}
