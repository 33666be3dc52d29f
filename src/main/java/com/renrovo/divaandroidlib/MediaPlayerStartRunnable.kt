/*
 * Starts playback of a new video. The start position comes from the engine's deep link or, in
 * highlight mode, from the first highlight item, and the stream is loaded with DRM and cast
 * metadata. Conviva tracking then starts, and video analytics open only for a new video id.
 * Finally it ends the pipeline and starts the entitlement heartbeat, reading and writing shared
 * engine state such as deepLink, deepLinkType and disposables.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.events.Subscription
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastMetadata
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.TimeSpan2

internal class MediaPlayerStartRunnable(
    private val engine: DivaEngine,
    private val newVideoData: VideoDataModel,
    private val oldVideoData: VideoDataModel?,
    private val drmData: DRMData,
    private val settingsData: SettingsModel
) : Runnable {

    override fun run() {
        // With no application context it returns before loading, and pipelineDone is not called.
        if (engine.activityService.applicationContext == null) return

        // The time is null for 24/7 videos or when there is no deep link. A RELATIVE link is
        // parsed as a time span and any other type as a UTC string.
        val time =
            if (!newVideoData.is24_7())
                engine.deepLink?.let { deepLink ->
                    var relative = deepLink
                    // Only exactly "0" becomes "1"; other values such as "00" pass unchanged.
                    if (relative == "0") relative = "1"
                    when (engine.deepLinkType) {
                        DeepLinkType.RELATIVE -> TimeSpan2.parseMillis(
                            relative,
                            false,
                            1
                        )
                        else -> TimeAbsolute.parseUTCString(relative, null)?.time
                    }
                }
            else null
        // disp is declared before subscribing so the lambda can dispose it. The first true from
        // safeToDrawChanged clears the deep link.
        var disp: com.renrovo.divaandroidlib.events.Subscription<Boolean>? = null
        disp =
            engine.mediaPlayerService.safeToDrawChanged.subscribe {
                if (it) {
                    disp?.dispose()
                    engine.deepLink = null
                }
            }
        engine.disposables = engine.disposables + disp!!

        val timeHl =
            if (engine.highlightsService.isHighlightMode() && oldVideoData == null) {
                val firstItemTimecodein = engine.highlightsService.getFirstItemTimecodein()
                engine.deepLinkType = DeepLinkType.ABSOLUTE
                firstItemTimecodein
            }
            else time

        engine.akamaiMediaAnalyticsService.startTrace()

        val cassStatus = engine.chromecastService.connectionState

        // The sixth argument is true only in the foreground, and only when neither multicam nor
        // modal mode is on or the current streaming type is LIVE_SYNC.
        engine.mediaPlayerService.load(
            newVideoData.preferredVideoSource.uri,
            newVideoData.preferredVideoSource.format,
            newVideoData.preferredVideoSource.isClearVr,
            drmData,
            newVideoData.streamingType,
            engine.activityService.isForeground() && (!(engine.multicamService.multicamMode || engine.modalVideoService.modalVideoMode) || engine.mediaPlayerService.streamingType == StreamingType.LIVE_SYNC),
            engine.deepLinkType,
            timeHl,
            cassStatus == ChromecastConnectionState.connected,
            ChromecastMetadata.generate(
                engine.stringResolverService,
                newVideoData,
                engine.settingsService,
                engine.vocabularyService,
                drmData
            )
        )


        engine.convivaAnalyticsService.mediaStart()
        engine.convivaAnalyticsService.updateMetadata(newVideoData)

        // The comparison ignores case. With no old video, equals(null) is false, so the first load
        // always starts these analytics.
        if (!newVideoData.videoId.equals(
                oldVideoData?.videoId,
                true
            )
        ) {
            engine.mediaPlayerAnalyticsService.trackVideoOpenAndEnable()
            engine.mediaPlayerAnalyticsService.playbackInfoEventStart(
                settingsData.video.videoAnalyticsEventFrequency.toMilliseconds()
            )
        }
        engine.pipelineDone()
        engine.entitlementService.heartBeatStart()
    }
}
