/*
 * Builds the behaviour settings model from the "parameter" children of an optional node. Each
 * setting starts from a local default and is replaced only when a recognised value is present.
 * Strings are mapped to enums by upper-casing them first, and boolean flags are read as either
 * opt-in or opt-out. A null node, or one without these parameters, yields the same default model.
 * The result is never null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.settings.LayoutType
import com.renrovo.divaandroidlib.models.settings.SettingsBehaviourModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.models.settings.TimelineMode
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

internal class SettingsBehaviourParser (private val node: Node?) : Parser<SettingsBehaviourModel> {
    override fun parse(): SettingsBehaviourModel {

        // "*" is the default when kindWithData is missing or empty.
        var kindsWithData: List<String> = listOf("*")
        var spoilerMode : SpoilerMode = SpoilerMode.NOT_SPOILED
        // The default seek interval, used when seekInterval is missing or empty.
        var skipDuration : TimeSpan = TimeSpan.parse("10", false)
        var layoutType : LayoutType = LayoutType.DIVA
        var isExternalStreamingEnabled = false
        var isCommentaryEnabled = true
        var isMiddleTimelineEventsLineEnabled = false
        var isCommentaryTrimmedWithChapterContent = false
        var isTimelineEventsContainerVisibleWithCommentaryOpen = true
        var isCommentaryNotificationEnabled = true
        var isAlternateCommentaryEnabled = true
        var isScoreEnabled = true
        var timelineMode = TimelineMode.ENHANCED

        if (node != null) {
            val paramNodes = ParserUtils.findIgnoreCaseAll(node, "parameter")
            val kindWithDataValue = ParserUtils.getParamValue("kindWithData", paramNodes)
            if (!Commons.Strings.isNullOrEmpty(kindWithDataValue)) {
                // Splits on commas and trims each entry. For example, "live, replay" becomes
                // ["live", "replay"], and "a," becomes ["a", ""] because empty entries are kept.
                kindsWithData = kindWithDataValue!!.split(",").map { it.trim() }
            }
            val spoilerModeValue = ParserUtils.getParamValue("spoilerMode", paramNodes)
            if (!Commons.Strings.isNullOrEmpty(spoilerModeValue)) {
                // Matching ignores case, since "chapterNotSpoiled" upper-cases to
                // "CHAPTERNOTSPOILED". A spelling with underscores or spaces matches no branch and
                // leaves NOT_SPOILED.
                when (spoilerModeValue!!.uppercase()) {
                    "NOTSPOILED" -> spoilerMode = SpoilerMode.NOT_SPOILED
                    "CHAPTERNOTSPOILED" -> spoilerMode = SpoilerMode.CHAPTER_NOT_SPOILED
                    "HIGHLIGHTS" -> spoilerMode = SpoilerMode.HIGHLIGHTS
                }
            }
            val seekIntervalValue = ParserUtils.getParamValue("seekInterval", paramNodes)
            if (!Commons.Strings.isNullOrEmpty(seekIntervalValue)) {
                // Only this value is passed straight to TimeSpan.parse, with no mapping step in
                // between.
                skipDuration = TimeSpan.parse(seekIntervalValue, false)
            }
            val layoutTypeValue = ParserUtils.getParamValue("layoutType", paramNodes)
            if (!Commons.Strings.isNullOrEmpty(layoutTypeValue)) {
                // Any value other than diva or embedded, in any case, keeps DIVA.
                when (layoutTypeValue!!.uppercase()) {
                    "DIVA" -> layoutType = LayoutType.DIVA
                    "EMBEDDED" -> layoutType = LayoutType.EMBEDDED
                }
            }

            val timelineModeValue = ParserUtils.getParamValue("timelineMode", paramNodes)
            if (!Commons.Strings.isNullOrEmpty(timelineModeValue)) {
                // Unrecognised values keep ENHANCED.
                when (timelineModeValue!!.uppercase()) {
                    "ENHANCED" -> timelineMode = TimelineMode.ENHANCED
                    "ALTERNATE" -> timelineMode = TimelineMode.ALTERNATE
                }
            }

            // Opt-in flag. Only "true" in any case enables it. A missing parameter leaves a null
            // receiver, for which Kotlin's equals returns false.
            isExternalStreamingEnabled =
                ParserUtils.getParamValue("externalStreamingEnabling", paramNodes).equals("true", ignoreCase = true)
            // Opt-out flag. Every value except "false", including a missing one, keeps it enabled.
            // The same rule applies to each negated flag below.
            isCommentaryEnabled =
                !ParserUtils.getParamValue("isCommentaryEnabled", paramNodes).equals("false", ignoreCase = true)
            isMiddleTimelineEventsLineEnabled =
                ParserUtils.getParamValue("isMiddleTimelineEventsLineEnabled", paramNodes).equals("true", ignoreCase = true)
            isCommentaryTrimmedWithChapterContent =
                ParserUtils.getParamValue("isCommentaryTrimmedWithChapterContent", paramNodes).equals("true", ignoreCase = true)
            isTimelineEventsContainerVisibleWithCommentaryOpen =
                !ParserUtils.getParamValue("isTimelineEventsContainerVisibleWithCommentaryOpen", paramNodes).equals("false", ignoreCase = true)
            isCommentaryNotificationEnabled =
                !ParserUtils.getParamValue("isCommentaryNotificationEnabled", paramNodes).equals("false", ignoreCase = true)
            isAlternateCommentaryEnabled =
                !ParserUtils.getParamValue("isAlternateCommentaryEnabled", paramNodes).equals("false", ignoreCase = true)
            isScoreEnabled = !ParserUtils.getParamValue("isScoreEnabled", paramNodes).equals("false", ignoreCase = true)
        }

        // The arguments are positional, so this order must match the SettingsBehaviourModel
        // constructor.
        return SettingsBehaviourModel(
                kindsWithData,
                spoilerMode,
                skipDuration,
                layoutType,
                isExternalStreamingEnabled,
                isCommentaryEnabled,
                isMiddleTimelineEventsLineEnabled,
                isCommentaryTrimmedWithChapterContent,
                isTimelineEventsContainerVisibleWithCommentaryOpen,
                isCommentaryNotificationEnabled,
                isAlternateCommentaryEnabled,
                isScoreEnabled,
                timelineMode
        )
    }
}
