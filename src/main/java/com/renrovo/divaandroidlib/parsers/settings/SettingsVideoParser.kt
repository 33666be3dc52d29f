/*
 * Applies the parameter children of a video settings node onto a SettingsVideoModel, matching each
 * parameter name case-insensitively and overwriting only the fields whose names appear. Every
 * parameter is checked against all names in turn, so a later duplicate overwrites an earlier one.
 * Bad numbers, spans or lists either keep the current value or fall back to a fixed default. The
 * model lives in a field, so calling parse twice on one instance applies the second pass on top of
 * the first; a null node returns the model unchanged.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

internal class SettingsVideoParser @Throws(ParsingException::class) constructor(
        private val videoNode: Node?
) : Parser<SettingsVideoModel> {

    /**
     * A var because userAudioSelection replaces it with a copy.
     */
    private var defaultSettingVideoModel = SettingsVideoModel(true)

    @Throws(Exception::class)
    override fun parse(): SettingsVideoModel {
        videoNode?.let {
            ParserUtils.findIgnoreCaseAll(it, "parameter").forEach {
                val parameterModel = SettingsParameterParser(it).parse()
                if (parameterModel.name.equals("isVREnabledFor360video", true)) {
                    // Anything other than "false" in any case, including a null value, enables it.
                    defaultSettingVideoModel.isVREnabledFor360video = !parameterModel.value.equals("false", true)
                }
                if (parameterModel.name.equals("videoAnalyticsEventFrequency", true)) {
                    try {
                        val timeSpan = TimeSpan.parse(parameterModel.value, false)
                        // The empty or negative case throws on purpose; the catch swallows it so
                        // the previous frequency is kept. Only ParsingException is caught here.
                        if(timeSpan.isEmpty || timeSpan.sign < 0) throw ParsingException("videoAnalyticsEventFrequency must be > 0")
                        defaultSettingVideoModel.videoAnalyticsEventFrequency = timeSpan
                    } catch (ex: ParsingException) {
                    }
                }
                if (parameterModel.name.equals("videoPlatformsPriority", true)) {
                    val value = parameterModel.value
                    if ( value != null && !value.isEmpty()) {
                        // For example, " a, ,b" gives ["a", "b"].
                        val list = value.split(",").map { it.trim().toString() }.filter { it.length > 0 }
                        // A list such as ", ," leaves the priority unchanged; return@forEach skips
                        // only the remaining checks for this parameter and moves on to the next
                        // one.
                        if(list.isEmpty()) return@forEach
                        defaultSettingVideoModel.videoPlatformsPriority = list
                    }
                }
                if (parameterModel.name.equals("allowPathResolver", true)) {
                    // A missing value counts as false.
                    defaultSettingVideoModel.allowPathResolver = parameterModel.value?.equals("true", true) ?: false
                }
				if (parameterModel.name.equals("userAudioSelection", true)) {
					// copy builds a new model that carries over every change made so far; later
					// parameters then mutate that new object.
					defaultSettingVideoModel = defaultSettingVideoModel.copy(userAudioSelection = parameterModel.value?.equals("true", true) ?: false)
				}
				if (parameterModel.name.equals("androidForceSurfaceView", true)) {
					defaultSettingVideoModel.androidForceSurfaceView = parameterModel.value?.equals("true", true) ?: false
				}

                if (parameterModel.name.equals("maxBitrateKbps", true)) {
                    // A missing or non-numeric value sets 0, overwriting any earlier value; the
                    // same holds for the two bitrate fields below.
                    defaultSettingVideoModel.maxBitrateKbps = parameterModel.value?.toIntOrNull() ?: 0
                }

                if (parameterModel.name.equals("minBitrateKbps", true)) {
                    defaultSettingVideoModel.minBitrateKbps = parameterModel.value?.toIntOrNull() ?: 0
                }

                if (parameterModel.name.equals("startingBitrateKbps", true)) {
                    defaultSettingVideoModel.startingBitrateKbps = parameterModel.value?.toIntOrNull() ?: 0
                }
                if (parameterModel.name.equals("useLastBitrateUsedAsStartingBitrate", true)) {
                    defaultSettingVideoModel.useLastBitrateUsedAsStartingBitrate = parameterModel.value?.toBoolean() ?: false
                }
                if (parameterModel.name.equals("retryOnVideoError", true)) {
                    // Unlike the bitrates, a missing or non-numeric value falls back to 3.
                    defaultSettingVideoModel.retryOnVideoError = parameterModel.value?.toIntOrNull() ?: 3
                }
                if (parameterModel.name.equals("closedCaption", true)) {
                    // A null result from getBool is treated as disabled.
                    defaultSettingVideoModel.isClosedCaptionEnabled = ParserUtils.StandardValues.getBool(parameterModel.value) ?: false
                }
            }
        }
        return defaultSettingVideoModel
    }
}
