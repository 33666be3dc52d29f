/*
 * The Showkase browser components of marketing.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.marketing.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone card with every part: MarketingCardFixtures.card unchanged, so the picture, logo, title,
 * body and "Subscribe" button all render, with 8 dp padding and a 120 dp picture.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardPhoneMarketingCard: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Phone-MarketingCard_0_null",
    group = "Marketing Card",
    componentName = "Phone - Marketing Card",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card, isTablet = false) },
    isDefaultStyle = false
)

/**
 * copy(body = null) builds a new model without the body text and leaves the shared fixture
 * unchanged. The picture, logo, title and button stay.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardPhoneMarketingCardwithoutbody: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Phone-MarketingCardwithoutbody_0_null",
    group = "Marketing Card",
    componentName = "Phone - Marketing Card withoutbody",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(body = null), isTablet = false) },
    isDefaultStyle = false
)

/**
 * With cta null the Button is not composed at all, so the card ends at the body text.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardPhoneMarketingCardwithoutcta: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Phone-MarketingCardwithoutcta_0_null",
    group = "Marketing Card",
    componentName = "Phone - Marketing Card withoutcta",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(cta = null), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Nulls cta and logo in one copy, so the card shows only the picture, title and body.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardPhoneMarketingCardwithoutctaandlogo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Phone-MarketingCardwithoutctaandlogo_0_null",
    group = "Marketing Card",
    componentName = "Phone - Marketing Card withoutctaandlogo",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(cta = null, logo = null), isTablet = false) },
    isDefaultStyle = false
)

/**
 * With logo null the 32 dp logo image is gone and the title sits directly under the picture.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardPhoneMarketingCardwithoutlogo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Phone-MarketingCardwithoutlogo_0_null",
    group = "Marketing Card",
    componentName = "Phone - Marketing Card withoutlogo",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(logo = null), isTablet = false) },
    isDefaultStyle = false
)

/**
 * With picture null the full-width image is gone and the logo becomes the card's first element.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardPhoneMarketingCardwithoutpicture: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Phone-MarketingCardwithoutpicture_0_null",
    group = "Marketing Card",
    componentName = "Phone - Marketing Card withoutpicture",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(picture = null), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet card with every part: the same fixture as the phone entry, drawn with 24 dp padding and a
 * 200 dp picture.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardTabletMarketingCard: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Tablet-MarketingCard_0_null",
    group = "Marketing Card",
    componentName = "Tablet - Marketing Card",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet card without the body: the same copy as the phone entry, at tablet padding and picture
 * height.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardTabletMarketingCardwithoutbody: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Tablet-MarketingCardwithoutbody_0_null",
    group = "Marketing Card",
    componentName = "Tablet - Marketing Card withoutbody",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(body = null), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet card without the CTA, so no button is composed below the body.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardTabletMarketingCardwithoutcta: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Tablet-MarketingCardwithoutcta_0_null",
    group = "Marketing Card",
    componentName = "Tablet - Marketing Card withoutcta",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(cta = null), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet card without the CTA and logo: picture, title and body only.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardTabletMarketingCardwithoutctaandlogo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Tablet-MarketingCardwithoutctaandlogo_0_null",
    group = "Marketing Card",
    componentName = "Tablet - Marketing Card withoutctaandlogo",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(cta = null, logo = null), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet card without the logo; the title follows the 200 dp picture directly.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardTabletMarketingCardwithoutlogo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Tablet-MarketingCardwithoutlogo_0_null",
    group = "Marketing Card",
    componentName = "Tablet - Marketing Card withoutlogo",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(logo = null), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet card without the picture, so the logo leads the card.
 */
public val comeurosportuicomponentsuicomposemarketinguiMarketingCardTabletMarketingCardwithoutpicture: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.marketing.ui_null_MarketingCard_Tablet-MarketingCardwithoutpicture_0_null",
    group = "Marketing Card",
    componentName = "Tablet - Marketing Card withoutpicture",
    componentKDoc = "",
    component = @Composable { MarketingCard(MarketingCardFixtures.card.copy(picture = null), isTablet = true) },
    isDefaultStyle = false
)
