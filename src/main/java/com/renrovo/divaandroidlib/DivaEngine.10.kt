package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.services.DivaBARBTracking
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ModalVideoService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.EmbedMode
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.DivaHandlers

open class DivaEngine(
    fragment: DivaFragment, private var configuration: DivaConfiguration,
    private val daiListener: DivaDAIListener? = null
    ) : DisposableBase() {

    private val handlers = DivaHandlers()
    private var modalVideoService = ModalVideoService()
    private var videoSwitchTypeLast : VideoSwitchType = VideoSwitchType.Initial()
    private var errorDisplayed = false
    private var errors = Errors(configuration.settingsError, configuration.networkError)
    lateinit var settingsService: SettingsService

    private var deepLinkType : DeepLinkType;
    private var deepLink : String;

    internal lateinit var stringResolverService: StringResolverService
    lateinit var uiService: UIService
    lateinit var entitlementService: EntitlementService

    private var divaBARBTracking: DivaBARBTracking = DivaBARBTracking()

    init {

        deepLinkType = configuration.deepLinkType
        deepLink = configuration.deepLinkValue

        // Only EMBEDDED mode starts windowed; every other embed mode starts fullscreen.
        val size = if (configuration.embedMode == EmbedMode.EMBEDDED) PlayerSizes.EMBEDDED_WINDOWED else PlayerSizes.FULLSCREEN

        initializeServices(configuration.context, fragment, size)
    }

    fun videoComponentOpen(settingsUrl: String, videoId: String, user: String?, sharedKey: String? = null) {


        // Clears state from any earlier open first, so calling open again replaces the previous
        // video instead of stacking a second set of subscriptions.
        videoComponentClose()

        Logger.debug("VideoId:" + videoId + " settingsUrl:" + settingsUrl)

        // The user is set before the empty-input check, so even a call that returns early still
        // updates the entitlement user.
        entitlementService.user = user

        // A null or empty settings URL or video id stops here with nothing loaded and no error
        // reported.
        if (Commons.Strings.isNullOrEmpty(settingsUrl) || Commons.Strings.isNullOrEmpty(videoId))
            return

        // The "V.ID" parameter must be registered before the settings URL is resolved below, so
        // that the resolved URL can include the video id.
        stringResolverService.addParam("V.ID", videoId)
        uiService.currentVideoId = videoId

        settingsService.sharedKey = sharedKey

        // Both subscriptions are attached before loadFromUrl starts, so a load that reports back
        // at once is still caught; an error is passed through as a non-null argument.
        disposables += settingsService.settingsLoaded().subscribe { settingsLoaded(null) }
        disposables += settingsService.settingsError.subscribe { error -> settingsLoaded(error) }
        settingsService.loadFromUrl(stringResolverService.resolve(settingsUrl))

        Logger.debug("Loading settings...")
    }

    interface PipelineDone {
        fun invoke()
    }

    companion object {
        var dashManifestUriStickyness = true
    }

}
