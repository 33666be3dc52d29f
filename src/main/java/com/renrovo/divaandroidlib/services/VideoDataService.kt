/*
 * Fetches a video data document from a resolved URL, parses it, picks a locale and a preferred
 * video source, runs a replaceable preprocessor on the result, and publishes it through observable
 * properties that fire events. Polling is driven by a TimerEx created in init, whose ticks call
 * poll; background mode, the canPoll flag and the disabled-polling code all start or stop that
 * timer through resetPolling. Network callbacks post their outcome to the main handler, so
 * videoData and videoDataError are assigned on that thread. initWithVideoDataModel and
 * loadResponseContentSync instead set the data directly on the calling thread.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.DownloadException
import com.renrovo.divaandroidlib.exceptions.ErrorData
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoDataModel
import com.renrovo.divaandroidlib.parsers.VideoDataParser
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.web.Http
import java.io.IOException
import kotlin.properties.Delegates
import okhttp3.Response
import okhttp3.Call

class VideoDataService(
    private var stringResolverService: StringResolverService,
    private var videoDataErrorData: ErrorData? = null,
    private var clearVRmode: ClearVRmode,
    private var atmosEnabled: Boolean = false,
    private var atmosVideoSource: String? = null) : DivaService {

    private var background: Boolean = false
    private var call: Call? = null
    private var pollingInterval: Long = 0
    private var preferredSources : List<String>? = null
    private var timerEventsUpdater: TimerEx? = null
    private var videoDataURL: SettingsParameterModel? = null

    override var disposables : List<Disposable> = emptyList()
    var preprocessor: (VideoDataModel) -> VideoDataModel = { s -> s }
    private var canPoll: Boolean = true
    private var disposed: Boolean = false
    private var preferredLocale = ""

    val videoDataChange: Event<Pair<VideoDataModel?, VideoDataModel>> = Event()
    /**
     * The change event fires only for a non-null new value, paired with the previous value;
     * assigning null, as dispose does, raises no event.
     */
    var videoData : VideoDataModel? by Delegates.observable<VideoDataModel?>(null) { _, oldValue, newValue ->
        newValue?.let { videoDataChange.trigger(Pair(oldValue, it)) }
    }

    val videoDataErroChange: Event<DivaException?> = Event()
    /**
     * Unlike videoData, every assignment fires the event, including null.
     */
    var videoDataError : DivaException? by Delegates.observable<DivaException?>(null){ _, _, newValue ->
        videoDataErroChange.trigger(newValue)
    }

    /**
     * The URL is resolved again on every call, so a tick uses whatever the resolver returns at
     * that moment.
     */
    private fun poll() {

        // A missing setting value and a null resolution both end up as an empty string, which the
        // check below turns into an error without sending a request.
        val originalUrl: String = (stringResolverService.resolve(videoDataURL?.value) ?: "").run { trim() }

        Logger.debug("GET $originalUrl")

        if (originalUrl.isEmpty()) {
            videoDataError = DivaException( "url must be valorized")
            return
        }

        // Filled in by also after Http.get returns and captured by the callback, so the callback
        // tests the cancel state of its own request rather than whatever call currently holds.
        var requestCall: Call? = null
        call = Http.get(originalUrl, object : Http.LambdaCb {
            override
            fun invoke(e: IOException?, response: Response?, text: String?) {
                // Ignore responses of a call that was cancelled meanwhile or of a disposed service
                if (disposed || requestCall?.isCanceled() == true) {
                    return
                }

                if (e != null) {
                    DivaHandlers.main.post { videoDataError = DownloadException(e, videoDataErrorData) }
                    return
                }

                // A response that fails validation is reported with its HTTP status code.
                if (!Http.responseValidate(response)) {
                    DivaHandlers.main.post { videoDataError =
                        DownloadException(response!!.code, videoDataErrorData)
                    }

                    return
                }

                try {

                    // A null body throws here inside the try, so it surfaces as a ParsingException
                    // like any other parse failure.
                    val videoDataParser = VideoDataParser(text!!)

                    val preferredSources = preferredSources ?: listOf()

                    // The same preferred list is passed for both source arguments, with Chromecast
                    // and HDR modes off.
                    val videoDataModel = videoDataParser.parse()
                        .withLocale(preferredLocale)
                        .withPreferredVideoSource(preferredSources, preferredSources, isChromecastMode = false, hdrMode = false, clearVRmode, atmosEnabled, atmosVideoSource)

                    // Parsing and source selection run on the callback thread; only the
                    // preprocessor and the assignment run on main.
                    DivaHandlers.main.post {
                        videoData = preprocessor(videoDataModel)
                    }
                } catch (ex: Exception) {
                    DivaHandlers.main.post {
                        ex.printStackTrace()
                        videoDataError = ParsingException(ex, videoDataErrorData)
                    }
                }

            }
        }, false).also { requestCall = it }
    }

    /**
     * Entering background stops the timer; leaving it restarts the timer at once unless polling is
     * otherwise blocked.
     */
    fun backgroundMode(value: Boolean) {
        background = value
        resetPolling()
    }

    /**
     * Passing false for startNow re-enables polling without starting the timer; disabling always
     * stops it.
     */
    fun canPoll(value: Boolean, startNow: Boolean = true) {
        canPoll = value
        resetPolling(startNow)
    }

    /**
     * Only the current request is cancelled; the timer keeps running, so the next tick polls
     * again.
     */
    fun cancel() {
        call?.cancel()
    }

    /**
     * When the interval equals this code, init performs a single poll and creates no timer.
     */
    private fun pollingDisabledBySettings(): Boolean {
        return pollingInterval == SettingsVideoDataModel.DISABLED_POLLING_CODE
    }

    /**
     * The tick subscription is removed before the timer is disposed.
     */
    override fun dispose() {
        super.dispose()

        timerEventsUpdater?.timerTick?.unsubscribe(this)
        timerEventsUpdater?.dispose()
        preprocessor = { s -> s }

        videoDataChange.dispose()

        videoDataErroChange.dispose()

        videoData = null
        videoDataError = null

        // Cancels the request and drops the reference; a response still in flight is filtered by
        // the disposed check.
        call?.cancel()
        disposed = true
        call = null
    }

    /**
     * JvmOverloads gives Java callers a version without the locale argument.
     */
    @JvmOverloads
    fun init(videoDataUrl: SettingsParameterModel, pollingInt: Int, preferredSources: List<String>, preferredLocale: String = "") {

        videoDataURL = videoDataUrl
        pollingInterval = pollingInt.toLong()
        this.preferredSources = preferredSources
        this.preferredLocale = preferredLocale.trim()
        // Re-initialising clears any earlier canPoll(false).
        canPoll = true

        Logger.debug("Polling interval $pollingInt")

        // Disposing the previous timer keeps a repeated init from leaving an older timer ticking.
        timerEventsUpdater?.dispose()

        if (pollingDisabledBySettings()) {
            poll()
        } else {
            timerEventsUpdater = TimerEx(pollingInterval.toInt())
            timerEventsUpdater?.timerTick?.subscribeCompletion(this) {
                poll()
            }
            // canPoll was just set to true, so only background mode can keep the new timer stopped
            // here.
            resetPolling()
        }
    }

    /**
     * No request is made; a failure in locale or source selection, or in the preprocessor, is
     * reported as a ParsingException.
     */
    fun initWithVideoDataModel(newVideoData : VideoDataModel, preferredSources: List<String>, preferredLocale: String = "") {
        // The trimmed locale is stored and used for this model.
        this.preferredLocale = preferredLocale.trim()
        this.preferredSources = preferredSources

        try {
            videoData = preprocessor (
                newVideoData
                .withLocale(this.preferredLocale)
                .withPreferredVideoSource(preferredSources, preferredSources, isChromecastMode = false, hdrMode = false, clearVRmode, atmosEnabled, atmosVideoSource))
        } catch (ex: Exception) {
            ex.printStackTrace()
            videoDataError =  ParsingException(ex, videoDataErrorData)
        }
    }

    /**
     * Runs on the calling thread and uses the sources and locale stored by the latest init.
     */
    fun loadResponseContentSync(responseContent: String) {
        try {
            val videoData = VideoDataParser(responseContent).parse()
            val preferredSources = preferredSources ?: listOf()

            this.videoData = preprocessor (
                videoData
                .withLocale(preferredLocale)
                .withPreferredVideoSource(preferredSources, preferredSources, isChromecastMode = false, hdrMode = false, clearVRmode, atmosEnabled, atmosVideoSource)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            videoDataError = ParsingException(ex, videoDataErrorData)
        }
    }

    /**
     * The preprocessor is run on the current model, but only its preferredVideoSource is copied
     * onto the existing object; since videoData is not reassigned, no change event fires.
     */
    fun preprocess()  {
        val vd = videoData
        if (vd != null) {
            videoData?.preferredVideoSource = preprocessor(vd).preferredVideoSource
        }
    }

    /**
     * Stopping wins over starting: any one blocking condition stops the timer whatever startNow
     * says.
     */
    private fun resetPolling(startNow: Boolean = true) {
        if (pollingDisabledBySettings() || background || !canPoll) {
            stopPolling()
        } else if (startNow) {
            startPolling()
        }
    }

    private fun startPolling() {
        timerEventsUpdater?.start()
    }

    private fun stopPolling() {
        timerEventsUpdater?.stop()
    }
}
