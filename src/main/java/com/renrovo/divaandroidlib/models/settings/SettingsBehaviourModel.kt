/*
 * Holds behaviour settings as read-only constructor properties, each with a default, so callers
 * pass by name only the values they change.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.utils.TimeSpan

/**
 * By default every boolean feature is off and kindWithData is empty, with NOT_SPOILED,
 * TimeSpan.EMPTY, DIVA and ENHANCED. As a plain class it has no generated equals or copy.
 */
class SettingsBehaviourModel(
        val kindWithData: List<String> = emptyList(),
        val spoilerMode: SpoilerMode = SpoilerMode.NOT_SPOILED,
        val seekBackInterval: TimeSpan = TimeSpan.EMPTY,
        val layoutType: LayoutType = LayoutType.DIVA,
        val externalStreamingEnabling:Boolean = false,
        val isCommentaryEnabled: Boolean = false,
        val isMiddleTimelineEventsLineEnabled: Boolean = false,
        val isCommentaryTrimmedWithChapterContent: Boolean = false,
        val isTimelineEventsContainerVisibleWithCommentaryOpen: Boolean = false,
        val isCommentaryNotificationEnabled: Boolean = false,
        val isAlternateCommentaryEnabled: Boolean = false,
        val isScoreEnabled: Boolean = false,
        val timelineMode: TimelineMode = TimelineMode.ENHANCED)
