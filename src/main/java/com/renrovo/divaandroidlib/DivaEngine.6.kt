package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.receive
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.GoogleAnalyticsService
import com.renrovo.divaandroidlib.services.MelmeTixService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DisposableBase

open class DivaEngine: DisposableBase() {

    companion object {
        var dashManifestUriStickyness = true
    }
    lateinit var uiService: UIService
    private lateinit var configuration: DivaConfiguration
    lateinit var stringResolverService: StringResolverService
    lateinit var entitlementService: EntitlementService
    lateinit var tokenizationService: TokenizationService
    lateinit var multistreamService: MultistreamService
    lateinit var pushService: PushService
    lateinit var analyticService: AnalyticService
    lateinit var googleAnalyticsService: GoogleAnalyticsService
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var socialService: SocialSharingService
    lateinit var multicamService: MulticamService
    lateinit var chromecastService: ChromecastService
    open lateinit var melmeTixService: MelmeTixService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var errorService: ErrorService
    private lateinit var errors: Errors

    fun settingsLoaded(error: Throwable?) {
        Logger.debug("Settings loaded")
        // The settings subscription is dropped first, so this handler runs once per load, on the
        // error path and on the success path alike.
        getSettingsService().settingsLoaded().unsubscribe(this)
        if (error != null) {
            Logger.error(error)
            errorService.error(errors.settingsError())
            exitVRModeIfNeeded()
            pipelineDone()
        } else {
            // With no setting data this returns without an error report and without pipelineDone,
            // so the pipeline is left waiting.
            val settingData = getSettingsService().getSettingData() ?: return

            multicamService.configure(settingData.settingsMulticamModel, settingData.video.videoPlatformsPriority)

            // Bitrate preferences from the configuration take precedence, and settings only fill
            // the gap when none were given. Either way they are then merged with the settings
            // service.
            val bitratePreferences = configuration.bitratePreferences ?: BitratePreferences.Companion.fromSettings(getSettingsService())
            bitratePreferences.merge(getSettingsService())

            // A starting bitrate of zero, whether it comes from the configuration or from the
            // merged settings, is replaced with 1000 kbps before the preferences reach the media
            // player.
            if (bitratePreferences.startingBitrateKbps == 0) {
                bitratePreferences.startingBitrateKbps = 1000
            }

            mediaPlayerService.receiveBitratePreferences(bitratePreferences)
            multistreamService.receiveSettings(settingData.settingsVideoListModel)
            getMultitrackAudioService().receiveSettings(settingData.video)
            getCcTrackSelectionService().receiveSettings(settingData.video)
            entitlementService.setSettings(settingData.entitlementCheck)
            getRetryService().attemptMax = settingData.video.retryOnVideoError
            getAlertsService().receiveSettings(settingData.settingsAlertsModel)
            getPitchService().receiveSettings(settingData.settingsMulticamModel)
            getRecommendationService().receiveSettings(settingData.settingsRecommendationModel)

            // From here, missing translations or a blank vocabulary URL end the pipeline. Every
            // service configured above keeps the settings it has already received.
            if (settingData.translations == null) {
                errorService.error(errors.vocabularyError01())
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            val vocabularyDataPath = settingData.translations?.vocabularySource?.value
            if (vocabularyDataPath == null || Commons.Strings.isNullOrWhiteSpace(vocabularyDataPath)) {
                Logger.error("Vocabulary url missing")
                errorService.error(errors.vocabularyError01())
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            // Path resolver overrides are resolved and registered in list order, so a later
            // override can use a parameter added by an earlier one.
            val providedPathResolverOverrides = settingData.settingsPathResolverOverrideModel
            if (providedPathResolverOverrides!= null) {
                for (override in providedPathResolverOverrides.items) {
                    val name = override.name
                    val url = stringResolverService.resolve(override.value)
                    stringResolverService.addParam(name, url)
                }
            }

            // The culture parameter is only added when a language is set. It must be registered
            // before the analytics, MelmeTix and push services below resolve their own strings.
            val pushEngineSettings = settingData.settingsPushEngineModel
            if (pushEngineSettings != null && !Commons.Strings.isNullOrEmpty(pushEngineSettings.lang)) {
                val culture = stringResolverService.resolve(pushEngineSettings.lang)
                stringResolverService.addParam("d.culture", culture)
            }

            akamaiMediaAnalyticsService.initialize()
            getConvivaAnalyticsService().initialize()

            melmeTixService.input = melmeTixService.input.copy(stringResolverService.resolve(settingData.settingsMelmetixModel?.clientId))
            googleAnalyticsService.initGA()

            // Only a non-multicam engine outside the modal video size reports the player-open
            // event, so a multicam engine never counts as an extra opening of the player.
            if(!(this is DivaEngineMulticam) && uiService.playerSize != PlayerSizes.MODALVIDEO) {
                analyticService.trackPlayerOpen(configuration.hdrMode)
            }

            pushService.receiveSettings(settingData.settingsPushEngineModel,
                    settingData.behaviour,
                    settingData.settingsDataOverlayModel,
                    settingData.settingsHighlightsModeModel,
                    configuration.highlightsMode,
                    settingData.settingsECommerceModel)

            // Casting is not configured for the modal video size.
            if(uiService.playerSize != PlayerSizes.MODALVIDEO) {
                chromecastService.receiveSettings(settingData.settingsVideoCastModel)
            }

            // Social sharing and chapters are configured after the vocabulary load is started, not
            // after it completes.
            vocabularyLoad(vocabularyDataPath)

            socialService.setSettingsSocial(settingData.settingsSocialSharingOverrideModel)
            getChaptersService().receive(getSettingsService())
        }
    }

    /**
     * Works on a deep copy, so the caller's video data is never changed by path resolution, DRM
     * updates or tokenization.
     */
    fun tokenization(oldVideoData: VideoDataModel?, videoData: VideoDataModel, drmData: DRMData?) {
        val settingData = getSettingsService().getSettingData() ?: return

        // copy the videoData not to modify the source data
        var videoDataNew = videoData.deepCopy()

        // When allowed, the preferred source URI is resolved before DRM data and tokenization use
        // it.
        if (settingData.video.allowPathResolver)
        {
            val newVideo = videoDataNew.preferredVideoSource.copy(uri = stringResolverService.resolve(videoDataNew.preferredVideoSource.uri))
            videoDataNew = videoDataNew.copy(preferredVideoSource = newVideo)
        }

        val drmDataCopy = updateDRMData(videoDataNew, drmData)

        //modify the videoData uri
        if (settingData.stream == null || Commons.Strings.isNullOrEmpty(settingData.stream?.tokenisation)
            || settingData.stream?.tokenisation?.toLowerCase() != "akamai-v2")
        {
            // tokenization not needed
            Logger.debug("Skipping tokenization")
            // Without "akamai-v2" tokenization, which is matched case-insensitively, the copy goes
            // straight to the Velnodex step.
            velnodexInitializer(oldVideoData, videoDataNew, drmDataCopy)

        } else {
            val streamSetting = settingData.stream
            if (streamSetting != null) {
                // Tokenization continues the pipeline from its callback, and with the tokenized
                // URL it goes to the highlights check rather than to the Velnodex step. If the
                // stream setting has become null here, nothing continues.
                tokenizationService.perform(videoDataNew.preferredVideoSource.uri,
                        if (streamSetting.isUseIpService) stringResolverService.resolve(streamSetting.ipServiceUrl) else null,
                        if (streamSetting.isUseTimeService) stringResolverService.resolve(streamSetting.timeServiceUrl) else null,
                        streamSetting.sharedSecret,
                        streamSetting.queryStringParameter,
                        streamSetting.window) { url ->
                    val output = videoDataNew.copy(preferredVideoSource = videoDataNew.preferredVideoSource.copy(uri = url))
                    // The log shows the URI before tokenization and after it.
                    Logger.debug("Tokenization: " + videoDataNew.preferredVideoSource.uri + " => " + output.preferredVideoSource.uri)

                    // goes ahead in the pipeline
                    highlightsCheck(oldVideoData, output, drmDataCopy)
                }
            }
        }
    }
}
