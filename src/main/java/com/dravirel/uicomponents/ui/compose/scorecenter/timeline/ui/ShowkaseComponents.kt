/*
 * The Showkase browser components of scorecenter.timeline.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * AET center item: the label "AET" and the score "2 - 2" go to TimelineFixtures.center. The 13
 * previews in the group "Timeline Center Component" vary only the label and the optional score and
 * shoutout arguments.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineAETcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-AETcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - AET center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("AET", score = "2 - 2")) },
    isDefaultStyle = false
)

/**
 * ETHT center item: only the label "ET HT" is passed. Score and shoutout are left to whatever
 * defaults TimelineFixtures.center declares.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineETHTcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-ETHTcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - ETHT center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("ET HT")) },
    isDefaultStyle = false
)

/**
 * ET center item: label only, like ET HT, so the two previews differ in nothing but the label
 * text.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineETcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-ETcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - ET center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("ET")) },
    isDefaultStyle = false
)

/**
 * FT center item: label only. Unlike HT, AET and PEN, no score is passed, so any score shown comes
 * from center's own default.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineFTcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-FTcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - FT center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("FT")) },
    isDefaultStyle = false
)

/**
 * HT center item: the label "HT" with the score "1 - 0" and no shoutout argument.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineHTcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-HTcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - HT center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("HT", score = "1 - 0")) },
    isDefaultStyle = false
)

/**
 * KO center item: score = null is passed explicitly, so this previews a center item whose score is
 * null, not one left to the fixture's default.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineKOcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-KOcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - KO center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("KO", score = null)) },
    isDefaultStyle = false
)

/**
 * PEN center item: the label "PEN" with the score "4 - 3" and no shoutout argument.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelinePENcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-PENcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - PEN center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("PEN", score = "4 - 3")) },
    isDefaultStyle = false
)

/**
 * The label "2nd half" with both a score and a shoutout. This is one of three center previews
 * passing both, with the two goal previews. The value's name stops at Periodwithshoutout, while
 * its key and displayed name go on.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelinePeriodwithshoutout: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-Periodwithshoutoutcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - Periodwithshoutout center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("2nd half", score = "1 - 0", shoutout = "Nice go ahead before the break")) },
    isDefaultStyle = false
)

/**
 * Red card center item: a shoutout holding a player's name, with score null. It previews a
 * shoutout without a score.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineRedcardcenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-Redcardcenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - Redcard center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("Red card", score = null, shoutout = "Erling Haaland")) },
    isDefaultStyle = false
)

/**
 * Yellowcardhome center item: same shape as the red card preview, with another label and name.
 * center takes no side argument, so "home" appears only in the names and key.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelineYellowcardhomecenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-Yellowcardhomecenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - Yellowcardhome center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("Yellow card", score = null, shoutout = "Kylian Mbappé")) },
    isDefaultStyle = false
)

/**
 * goalaway center item: score "1 - 1" with a shoutout. As with goalhome, the side appears only in
 * the names, since center receives no side.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelinegoalawaycenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-goalawaycenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - goalaway center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("Goal", score = "1 - 1", shoutout = "Erling Haaland")) },
    isDefaultStyle = false
)

/**
 * goalhome center item: score "1 - 0" with a shoutout. It differs from goalaway only in the score
 * and the shoutout text.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelinegoalhomecenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-goalhomecenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - goalhome center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("Goal", score = "1 - 0", shoutout = "Kylian Mbappé")) },
    isDefaultStyle = false
)

/**
 * Penalty in play center item: score null and no shoutout argument, so only the label is set by
 * the preview itself.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineCenterComponentPhoneTimelinepenaltyinplaycenteritem: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineCenterComponent_Phone-Timeline-penaltyinplaycenteritem_0_null",
    group = "Timeline Center Component",
    componentName = "Phone - Timeline - penaltyinplay center item",
    componentKDoc = "",
    component = @Composable { TimelineCenterComponent(TimelineFixtures.center("Penalty in play", score = null)) },
    isDefaultStyle = false
)

/**
 * Double Substitution: a list of two Side items, both HOME and SUBSTITUTION. The second item is a
 * copy of the fixture with player and secondPlayer replaced, so the two rows carry different
 * names.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelineDoubleSubstitution: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-DoubleSubstitution_0_null",
    group = "Timeline Component",
    componentName = "Phone - Timeline - Double Substitution",
    componentKDoc = "",
    component = @Composable { TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION)), TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION).copy(player = "Ousmane Dembélé", secondPlayer = "Marcus Thuram")))) },
    isDefaultStyle = false
)

/**
 * Redcardaway: TimelineComponent gets a one-item list wrapping the AWAY RED_CARD side fixture in
 * TimelineItemUi.Side. The six previews in the group "Timeline Component" pass only Side items,
 * never center items.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelineRedcardaway: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-Redcardaway_0_null",
    group = "Timeline Component",
    componentName = "Phone - Timeline - Redcardaway",
    componentKDoc = "",
    component = @Composable { TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.RED_CARD)))) },
    isDefaultStyle = false
)

/**
 * Substitution: a single HOME SUBSTITUTION item. It is the one-item counterpart of Double
 * Substitution, which stacks two such items.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelineSubstitution: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-Substitution_0_null",
    group = "Timeline Component",
    componentName = "Phone - Timeline - Substitution",
    componentKDoc = "",
    component = @Composable { TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION)))) },
    isDefaultStyle = false
)

/**
 * Yellowcardhome: a single HOME YELLOW_CARD item in the list, built the same way as the other
 * single-item previews.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelineYellowcardhome: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-Yellowcardhome_0_null",
    group = "Timeline Component",
    componentName = "Phone - Timeline - Yellowcardhome",
    componentKDoc = "",
    component = @Composable { TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.YELLOW_CARD)))) },
    isDefaultStyle = false
)

/**
 * goalaway: a single AWAY GOAL item. The side fixture is built with its default withSecondPlayer,
 * like the goal previews in the side group that take no flag.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelinegoalaway: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-goalaway_0_null",
    group = "Timeline Component",
    componentName = "Phone - Timeline - goalaway",
    componentKDoc = "",
    component = @Composable { TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.GOAL)))) },
    isDefaultStyle = false
)

/**
 * goalhome: a single HOME GOAL item, the mirror of goalaway with only the TimelineSide value
 * changed.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineComponentPhoneTimelinegoalhome: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineComponent_Phone-Timeline-goalhome_0_null",
    group = "Timeline Component",
    componentName = "Phone - Timeline - goalhome",
    componentKDoc = "",
    component = @Composable { TimelineComponent(listOf(TimelineItemUi.Side(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.GOAL)))) },
    isDefaultStyle = false
)

/**
 * Phone, away conversion: TimelineSideComponent gets the fixture built by side for AWAY and
 * CONVERSION, with isTablet false. The 22 phone previews are this same call with other side and
 * type pairs.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayConversionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayConversionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Conversion Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.CONVERSION), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away goal with Assit: side is called without withSecondPlayer, so the fixture keeps its
 * default for that flag. The next preview differs from this one only by passing that flag as
 * false.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayGoalEventwithAssit: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayGoalEventwithAssit_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Goal Eventwith Assit",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.GOAL), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away goal without assist: withSecondPlayer = false is the only argument that differs from
 * the previous preview. Comparing the two shows what the second-player field changes.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayGoalEventwithoutAssist: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayGoalEventwithoutAssist_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Goal Eventwithout Assist",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.GOAL, withSecondPlayer = false), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away missed penalty: AWAY with MISSED_PENALTY. Like every side preview except the two
 * "without Assist" ones in each device set, it relies on side's default withSecondPlayer.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayMissedPenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayMissedPenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Missed Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.MISSED_PENALTY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away own goal: AWAY with OWN_GOAL. Its home counterpart further down passes HOME with the
 * same type and isTablet false.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayOwnGoalEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayOwnGoalEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Own Goal Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.OWN_GOAL), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away penalty: AWAY with PENALTY, a separate type from MISSED_PENALTY and PENALTY_TRY,
 * each with its own preview.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayPenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayPenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.PENALTY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away penalty try: AWAY with PENALTY_TRY. The tablet list has the same pair, with isTablet
 * true as its only difference.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayPenaltyTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayPenaltyTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Penalty Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.PENALTY_TRY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away red card: AWAY with RED_CARD. The same fixture pair is also wrapped in a one-item
 * list for the Redcardaway preview in the "Timeline Component" group.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayRedCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayRedCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Red Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.RED_CARD), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away substitution: AWAY with SUBSTITUTION. The "Timeline Component" group previews
 * substitutions only for HOME, so away substitution is shown only here and in the tablet list.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwaySubstitutionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwaySubstitutionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Substitution Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.SUBSTITUTION), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away try: AWAY with TRY. This is the last away entry in the phone list, which is ordered
 * by side, then by type name.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.TRY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, away yellow card: AWAY with YELLOW_CARD, using the default withSecondPlayer like all
 * other non-goal previews.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneAwayYellowCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-AwayYellowCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Away Yellow Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.YELLOW_CARD), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home conversion: the first HOME entry. The home previews repeat the away list type by
 * type, with TimelineSide.HOME as the only changed argument.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeConversionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeConversionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Conversion Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.CONVERSION), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home goal with Assit: HOME with GOAL and no withSecondPlayer argument. It differs from
 * the next preview only by that flag.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeGoalEventwithAssit: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeGoalEventwithAssit_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Goal Eventwith Assit",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.GOAL), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home goal without assist: withSecondPlayer = false. It is the HOME mirror of the away
 * "without Assist" preview.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeGoalEventwithoutAssist: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeGoalEventwithoutAssist_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Goal Eventwithout Assist",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.GOAL, withSecondPlayer = false), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home missed penalty: HOME with MISSED_PENALTY and isTablet false.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeMissedPenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeMissedPenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Missed Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.MISSED_PENALTY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home own goal: HOME with OWN_GOAL. Compare with the away own goal preview to see how the
 * side argument moves the same event.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeOwnGoalEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeOwnGoalEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Own Goal Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.OWN_GOAL), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home penalty: HOME with PENALTY and isTablet false.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomePenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomePenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.PENALTY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home penalty try: HOME with PENALTY_TRY, the mirror of the away penalty try preview.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomePenaltyTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomePenaltyTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Penalty Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.PENALTY_TRY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home red card: HOME with RED_CARD. The "Timeline Component" group previews red cards only
 * for AWAY, so this home pair appears only in the side lists.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeRedCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeRedCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Red Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.RED_CARD), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home substitution: HOME with SUBSTITUTION, the same fixture the Substitution and Double
 * Substitution previews wrap in lists.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeSubstitutionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeSubstitutionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Substitution Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home try: HOME with TRY and isTablet false.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.TRY), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Phone, home yellow card: HOME with YELLOW_CARD. This is the last of the 22 phone side previews,
 * and the same pair backs the Yellowcardhome list preview.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentPhoneHomeYellowCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Phone-HomeYellowCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Phone - Home Yellow Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.YELLOW_CARD), isTablet = false) },
    isDefaultStyle = false
)

/**
 * Tablet, away conversion: the same call as the phone preview but with isTablet true. The 22
 * tablet previews mirror the phone list pair by pair, and their keys carry "Tablet-" in place of
 * "Phone-".
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayConversionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayConversionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Conversion Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.CONVERSION), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away goal with Assist: AWAY with GOAL and the default withSecondPlayer, with isTablet
 * true. This value's name and key say Assist where the phone ones say Assit.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayGoalEventwithAssist: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayGoalEventwithAssist_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Goal Eventwith Assist",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.GOAL), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away goal without assist: withSecondPlayer = false with isTablet true. This shows how a
 * tablet layout renders the fixture built without the second player.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayGoalEventwithoutAssist: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayGoalEventwithoutAssist_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Goal Eventwithout Assist",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.GOAL, withSecondPlayer = false), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away missed penalty: AWAY with MISSED_PENALTY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayMissedPenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayMissedPenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Missed Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.MISSED_PENALTY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away own goal: AWAY with OWN_GOAL and isTablet true, paired with the phone preview of
 * the same arguments.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayOwnGoalEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayOwnGoalEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Own Goal Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.OWN_GOAL), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away penalty: AWAY with PENALTY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayPenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayPenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.PENALTY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away penalty try: AWAY with PENALTY_TRY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayPenaltyTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayPenaltyTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Penalty Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.PENALTY_TRY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away red card: AWAY with RED_CARD and isTablet true. Only this flag separates it from
 * the phone away red card preview.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayRedCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayRedCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Red Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.RED_CARD), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away substitution: AWAY with SUBSTITUTION and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwaySubstitutionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwaySubstitutionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Substitution Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.SUBSTITUTION), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away try: AWAY with TRY and isTablet true, the last away entry in the tablet list.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.TRY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, away yellow card: AWAY with YELLOW_CARD and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletAwayYellowCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-AwayYellowCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Away Yellow Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.AWAY, TimelineEventType.YELLOW_CARD), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home conversion: the first HOME entry of the tablet list, HOME with CONVERSION and
 * isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeConversionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeConversionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Conversion Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.CONVERSION), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home goal with Assit: HOME with GOAL, no withSecondPlayer argument, and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeGoalEventwithAssit: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeGoalEventwithAssit_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Goal Eventwith Assit",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.GOAL), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home goal without assist: withSecondPlayer = false with isTablet true. This is the
 * fourth and last preview that passes that flag.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeGoalEventwithoutAssist: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeGoalEventwithoutAssist_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Goal Eventwithout Assist",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.GOAL, withSecondPlayer = false), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home missed penalty: HOME with MISSED_PENALTY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeMissedPenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeMissedPenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Missed Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.MISSED_PENALTY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home own goal: HOME with OWN_GOAL and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeOwnGoalEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeOwnGoalEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Own Goal Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.OWN_GOAL), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home penalty: HOME with PENALTY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomePenaltyEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomePenaltyEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Penalty Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.PENALTY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home penalty try: HOME with PENALTY_TRY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomePenaltyTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomePenaltyTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Penalty Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.PENALTY_TRY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home red card: HOME with RED_CARD and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeRedCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeRedCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Red Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.RED_CARD), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home substitution: HOME with SUBSTITUTION and isTablet true. This is the same fixture
 * the list previews use, here shown alone in a tablet layout.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeSubstitutionEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeSubstitutionEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Substitution Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.SUBSTITUTION), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home try: HOME with TRY and isTablet true.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeTryEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeTryEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Try Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.TRY), isTablet = true) },
    isDefaultStyle = false
)

/**
 * Tablet, home yellow card: HOME with YELLOW_CARD and isTablet true. It closes the tablet list, so
 * each of the ten event types has a home and an away preview on phone and on tablet.
 */
public val comeurosportuicomponentsuicomposescorecentertimelineuiTimelineSideComponentTabletHomeYellowCardEvent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui_null_TimelineSideComponent_Tablet-HomeYellowCardEvent_0_null",
    group = "Timeline Side Component",
    componentName = "Tablet - Home Yellow Card Event",
    componentKDoc = "",
    component = @Composable { TimelineSideComponent(TimelineFixtures.side(TimelineSide.HOME, TimelineEventType.YELLOW_CARD), isTablet = true) },
    isDefaultStyle = false
)
