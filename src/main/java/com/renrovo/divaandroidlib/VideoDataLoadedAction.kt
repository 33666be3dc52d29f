/*
 * Runs after video data loads, together with an optional IMA ad error. An ad error stops the
 * player, disables polling and is reported, and it ends the pipeline only when the preferred
 * source uri is VideoSource.invalidUrl. Otherwise it either skips entitlement or checks it, then
 * hands the model, video data and DRM data to engine.tokenization.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.VideoSource
import com.renrovo.divaandroidlib.services.RequestType
import com.google.ads.interactivemedia.v3.api.AdError

internal class VideoDataLoadedAction(
    private val engine: DivaEngine,
    private val url: String
) : Function3<AdError?, VideoDataModel?, VideoDataModel, Unit> {

    override fun invoke(
        e: AdError?,
        model: VideoDataModel?,
        newVideoData: VideoDataModel
    ) {

        // This is set before the error check, so it is recorded on every path, including the
        // invalid-url exit.
        engine.entitlementService.activeVideoSource = newVideoData.preferredVideoSource

        if (e != null) {
            engine.mediaPlayerService.stop()
            engine.alertsService.backAlertShowIfNeeded()
            engine.videoDataService.canPoll(false)

            //Analytics
            engine.analyticService.trackErrorDai(
                e.errorCode?.errorNumber ?: -1, e.message
                    ?: ""
            )
            engine.convivaAnalyticsService.errorSend("SSAIError")

            // Only the invalid-url marker ends the flow here, with a translated error message; any
            // other ad error still proceeds to entitlement.
            if (newVideoData.preferredVideoSource.uri == VideoSource.invalidUrl) {
                engine.exitVRModeIfNeeded()
                engine.errorService.error(
                    engine.vocabularyService.getTranslation(
                        "diva_ssai_request_error"
                    ), "", null
                )
                engine.pipelineDone()
                return
            }
        }

        // An empty url skips the entitlement request, so tokenization gets null DRM data.
        if (url.isEmpty()) {
            Logger.debug("Skipping entitlement")
            engine.tokenization(model, newVideoData, null)
        } else {
            engine.entitlementService.check(RequestType.entitlement) { entitlementError, entitlementData ->
                when {
                    entitlementError != null -> {
                        engine.entitlementError(entitlementError)
                        engine.alertsService.backAlertShowIfNeeded()
                        engine.pipelineDone()
                    }
                    entitlementData != null -> {
                        // Only the preferred source's uri is swapped for contentUrl, and the
                        // entitlement DRM data goes along. If both the error and the data are
                        // null, nothing further happens.
                        val newest = newVideoData.copy(
                            preferredVideoSource = newVideoData.preferredVideoSource.copy(
                                uri = entitlementData.contentUrl
                            )
                        )
                        engine.tokenization(model, newest, entitlementData.drmData)
                    }
                }
            }
        }
    }
}
