/*
 * The Showkase browser components of feed.hero.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.feed.hero.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The long title and the subtitle test text wrapping, while label and match stay null.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAArticleLong: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAArticleLong_0_null",
    group = "Hero A",
    componentName = "Hero A Article Long",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.longArticle) },
    isDefaultStyle = false
)

/**
 * The plainest Hero A entry, showing only the overline and the bold title.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAArticleShort: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAArticleShort_0_null",
    group = "Hero A",
    componentName = "Hero A Article Short",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.article) },
    isDefaultStyle = false
)

/**
 * The video fixture with only its overline replaced by copy, so it differs from the General VOD
 * entry by that one line.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAArticleVideo: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAArticleVideo_0_null",
    group = "Hero A",
    componentName = "Hero A Article Video",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.video.copy(overline = "Football")) },
    isDefaultStyle = false
)

/**
 * The External label is drawn in red and bold above the overline.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAExternal: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAExternal_0_null",
    group = "Hero A",
    componentName = "Hero A External",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.external) },
    isDefaultStyle = false
)

/**
 * Uses the video fixture unchanged, so its duration label appears in red above the Video overline.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAGeneralVOD: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAGeneralVOD_0_null",
    group = "Hero A",
    componentName = "Hero A General VOD",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.video) },
    isDefaultStyle = false
)

/**
 * Pairs the live premium fixture with the set-sport match, so HeroA adds the sport card under its
 * texts.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAMatchDataineventsetsport: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAMatchDataineventsetsport_0_null",
    group = "Hero A",
    componentName = "Hero A Match Dataineventsetsport",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.premiumLive.copy(match = HeroFixtures.setSportMatch)) },
    isDefaultStyle = false
)

/**
 * Overrides both the label and the match: the label becomes Replay, a third set is added to each
 * score string, and the status becomes Finished.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAMatchDataposteventsetsport: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAMatchDataposteventsetsport_0_null",
    group = "Hero A",
    componentName = "Hero A Match Dataposteventsetsport",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.premiumReplay.copy(match = HeroFixtures.setSportMatch.copy(scores = listOf("6 4 7", "3 6 5"), status = "Finished"))) },
    isDefaultStyle = false
)

/**
 * A pre-event state built on the label-less article: the match has an empty score list and a
 * kick-off time as its status.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAMatchDatapreevent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAMatchDatapreevent_0_null",
    group = "Hero A",
    componentName = "Hero A Match Datapreevent",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.article.copy(match = HeroFixtures.teamSportMatch.copy(scores = emptyList(), status = "21:00"))) },
    isDefaultStyle = false
)

/**
 * The multiplex fixture carries a Live label and no match.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAMultiplex: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAMultiplex_0_null",
    group = "Hero A",
    componentName = "Hero A Multiplex",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.multiplex) },
    isDefaultStyle = false
)

/**
 * The podcast shows its episode as the subtitle and has no label.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAPodcast: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAPodcast_0_null",
    group = "Hero A",
    componentName = "Hero A Podcast",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.podcast) },
    isDefaultStyle = false
)

/**
 * The live premium fixture without a match, so no sport card is drawn.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAPremiumLive: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAPremiumLive_0_null",
    group = "Hero A",
    componentName = "Hero A Premium Live",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.premiumLive) },
    isDefaultStyle = false
)

/**
 * Same as the live entry except that the label reads Replay.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroAHeroAPremiumReplay: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_HeroAPremiumReplay_0_null",
    group = "Hero A",
    componentName = "Hero A Premium Replay",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.premiumReplay) },
    isDefaultStyle = false
)

/**
 * Replaces the overline, title and match in one copy, so the live label sits over a team-sport
 * match with its own title.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroATeamSportinevent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroA_TeamSportinevent_0_null",
    group = "Hero A",
    componentName = "Team Sport in event",
    componentKDoc = "",
    component = @Composable { HeroA(HeroFixtures.premiumLive.copy(overline = "Ligue 1", title = "OGC Nice v Ajaccio", match = HeroFixtures.teamSportMatch)) },
    isDefaultStyle = false
)

/**
 * Hero B gets the plain article fixture and sits in its own group, apart from the Hero A entries.
 */
public val comeurosportuicomponentsuicomposefeedherouiHeroBHeroB: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.feed.hero.ui_null_HeroB_HeroB_0_null",
    group = "Hero B",
    componentName = "Hero B",
    componentKDoc = "",
    component = @Composable { HeroB(HeroFixtures.article) },
    isDefaultStyle = false
)
