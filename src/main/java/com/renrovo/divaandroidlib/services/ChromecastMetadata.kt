/*
 * Builds the metadata bundle for a cast session: title, image, DRM license URL and token, a
 * progress-bar colour, UI messages, and optional Conviva tracking settings. generate takes these
 * from the video model, the settings and vocabulary services and the DRM data, passing raw strings
 * through the resolver. empty gives fixed defaults with no title, image or DRM fields. The
 * companion helpers turn the first tracking item typed CONVIVA into a settings map, with tags
 * parsed from a semicolon-separated key=value string.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel
import com.renrovo.divaandroidlib.parsers.ParserUtils

data class ChromecastMetadata (
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val licenseUrl: String?,
        val authToken: String?,
        val useCredentials: Boolean,
        val progressBarBg: String,
        val videoErrorMessage: String,
        val liveNowMessage: String,
        val goLiveMessage: String,
        val convivaSettings: Map<String, Any?>?
    ) {


    companion object {
        /**
         * Splits on ';' and drops empty entries, so "a=x;;b=y" gives a→resolved x and b→resolved
         * y; entries whose resolved value is null are skipped, and a repeated key keeps its last
         * value in toMap.
         */
        private fun parseCustomTags(customTagsStr: String, service: StringResolverService): Map<String,String> {
            return customTagsStr
                    .split(";")
                    .filter { it.isNotEmpty() }
                    .mapNotNull {
                        // An entry without '=' uses the same text as key and value, and "a=b=c"
                        // keeps only a and c.
                        val parts = it.split("=")
                        val key = parts.firstOrNull()
                        val value = service.resolve(parts.lastOrNull())
                        if (key != null && value != null) Pair(key, value) else null
                    }.toMap()
        }

        /**
         * Returns null when the model is null or has no item whose type matches CONVIVA ignoring
         * case.
         */
        private fun toConvivaSettings(model: SettingsMediaTrackingModel?, service: StringResolverService): Map<String, Any?>? {
            model?.let {
                for (item in model.items) {
                    if ("CONVIVA".equals(item.type, ignoreCase = true)) {
                        // settings6 feeds both applicationName and playerName, a null settings9
                        // yields an empty tags map, and debug is always false.
                        return mapOf(
                                "assetName" to service.resolve(item.settings8),
                                "applicationName" to service.resolve(item.settings6),
                                "playerName" to service.resolve(item.settings6),
                                "customerKey" to service.resolve(item.settings5),
                                "viewerId" to service.resolve(item.settings7),
                                "CDN" to service.resolve(item.settings4),
                                "tags" to parseCustomTags(item.settings9 ?: "", service),
                                "gatewayUrl" to DivaEngine.convivaGatewayUrl,
                                "debug" to false
                        )
                    }
                }
            }
            return null
        }

        /**
         * Defaults: credentials off, a fixed progress-bar colour and fixed English messages.
         */
        fun empty() = ChromecastMetadata(
                null,
                null,
                null,
                null,
                null,
                false,
                "#ff0000",                                                    // progressBarBg
                "This video is not working or not available in your region",  // videoErrorMessage
                "LIVE NOW",                                                   // liveNowMessage
                "GO LIVE",                                                    // goLiveMessage
                null
        )

        /**
         * Returns null when settingData is absent; subtitle is always null in the result.
         */
        fun generate(resolver: StringResolverService,
                     videodata: VideoDataModel,
                     settings: SettingsService,
                     vocabulary: VocabularyService,
                     drmData: DRMData): ChromecastMetadata? {

            settings.settingData?.let { settingData ->

                val title = resolver.resolve(videodata.title)
                val licenseUrl = drmData.licenseUrl
                val authToken = drmData.token
                val thumbnailAsset = ParserUtils.notEmpty(videodata.thumbnailUrl)
                val castModel = settingData.settingsVideoCastModel
                // A thumbnail kept by notEmpty takes precedence over the cast model's background.
                val castBackground = thumbnailAsset ?: ParserUtils.notEmpty(castModel?.castBackground)
                val imageUrl = resolver.resolve(castBackground)
                // Credentials default to on when the settings carry no cast model.
                val useCredentials = castModel == null || castModel.useCredentials
                val progressBarBg = settingData.customColor.getColorString("chromecastProgressBarBg", resolver)
                val videoErrorData = Errors.videoError()
                // The key comes from the generic video error and is then translated.
                val videoErrorMessage = vocabulary.getTranslation(videoErrorData.message)
                val liveNowMessage = vocabulary.getTranslation("diva_live")
                val goLiveMessage = vocabulary.getTranslation("diva_go_live")

                // Stays null unless a CONVIVA tracking item is configured.
                val convivaSettings = toConvivaSettings(settingData.settingsMediaTrackingModel, resolver)

                return ChromecastMetadata(
                        title,
                        null,
                        imageUrl,
                        licenseUrl,
                        authToken,
                        useCredentials,
                        progressBarBg,
                        videoErrorMessage,
                        liveNowMessage,
                        goLiveMessage,
                        convivaSettings
                )
            }

            // Reached only when settingData is null.
            return null

        }
    }
}
