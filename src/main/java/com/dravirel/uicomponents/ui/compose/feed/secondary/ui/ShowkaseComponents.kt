/*
 * The Showkase browser components of feed.secondary.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone-size external-content entry in the "Secondary A" group: AlternateHeaderBlocCardSingle gets
 * its overline, title and label text written inline, a cyan label and isTablet false. Each
 * componentKey joins the package, the group and the preview name, so the keys in this file differ
 * only in that name.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneExternalContent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-ExternalContent_0_null",
    group = "Secondary A",
    componentName = "Phone - External Content",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSingle(overline = "Partner", title = "The transfer window, live", labelText = "External", labelColor = Color.Cyan, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone podcast entry: unlike its neighbours it passes no isTablet argument and takes its whole
 * content from SecondaryCardFixtures.podcast rather than inline strings.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhonePodcast: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-Podcast_0_null",
    group = "Secondary A",
    componentName = "Phone - Podcast",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardPodcast(content = SecondaryCardFixtures.podcast) },
    isDefaultStyle = false
)

/**
 * Phone ranking-sport entry: AlternateHeaderBlocCardSportEvent takes the fixture as its first,
 * positional argument. The three phone sport-event entries differ only in which
 * SecondaryCardFixtures value they pass.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneRankingSportEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-RankingSportEvent_0_null",
    group = "Secondary A",
    componentName = "Phone - Ranking Sport Event",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSportEvent(SecondaryCardFixtures.rankingSportEvent, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone set-sport entry: the same call as the ranking entry, with
 * SecondaryCardFixtures.setSportEvent.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneSetSportEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-SetSportEvent_0_null",
    group = "Secondary A",
    componentName = "Phone - Set Sport Event",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSportEvent(SecondaryCardFixtures.setSportEvent, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone team-sport entry: the same call with SecondaryCardFixtures.teamSportEvent.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneTeamSportEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-TeamSportEvent_0_null",
    group = "Secondary A",
    componentName = "Phone - Team Sport Event",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSportEvent(SecondaryCardFixtures.teamSportEvent, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone video entry: the same composable as the external-content entry. It differs only in its
 * overline and title, the label text "02:31" and a red label colour.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryAPhoneVideo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Phone-Video_0_null",
    group = "Secondary A",
    componentName = "Phone - Video",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSingle(overline = "Video", title = "The best goals of the week", labelText = "02:31", labelColor = Color.Red, isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet counterpart of the phone external-content entry: the arguments are identical except
 * isTablet true, so both sizes show the same content.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletExternalContent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-ExternalContent_0_null",
    group = "Secondary A",
    componentName = "Tablet - External Content",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSingle(overline = "Partner", title = "The transfer window, live", labelText = "External", labelColor = Color.Cyan, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet ranking-sport entry: the phone call with isTablet true.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletRankingSportEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-RankingSportEvent_0_null",
    group = "Secondary A",
    componentName = "Tablet - Ranking Sport Event",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSportEvent(SecondaryCardFixtures.rankingSportEvent, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Listed as "Tablet - Sport Event", this entry passes SecondaryCardFixtures.setSportEvent, the
 * same fixture as the phone set-sport entry, with isTablet true.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletSportEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-SportEvent_0_null",
    group = "Secondary A",
    componentName = "Tablet - Sport Event",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSportEvent(SecondaryCardFixtures.setSportEvent, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet team-sport entry: the teamSportEvent fixture with isTablet true.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletTeamSportEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-TeamSportEvent_0_null",
    group = "Secondary A",
    componentName = "Tablet - Team Sport Event",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSportEvent(SecondaryCardFixtures.teamSportEvent, isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet video entry: the phone video arguments with isTablet true.
 */
public val comeurosportuicomponentsuicomposefeedsecondaryuiSecondaryATabletVideo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.secondary.ui_null_SecondaryA_Tablet-Video_0_null",
    group = "Secondary A",
    componentName = "Tablet - Video",
    componentKDoc = "",
    component = @Composable { AlternateHeaderBlocCardSingle(overline = "Video", title = "The best goals of the week", labelText = "02:31", labelColor = Color.Red, isTablet = true) },
    isDefaultStyle = false
)
