/*
 * Keeps a list of MRSS items from the feed named by the first multistream item in the video-list
 * settings, and refreshes it while the current video is flagged as multistream. init supplies the
 * string resolver and creates the polling timer, and receiveSettings stores the settings that
 * receiveVideoData and resume read later. Each download parses the feed on the HTTP callback and
 * posts the new list to the main handler. The observable setter then raises videoListModelChange,
 * which next and previus readers can follow by case-insensitive id.
 */
package com.renrovo.divaandroidlib.services.providers

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.parsers.MRSSParser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call

import org.w3c.dom.Document

import kotlin.properties.Delegates

class MultistreamProvider : MultistreamService {
    override var disposables: List<Disposable> = listOf()
    /**
     * The comparison uses list equality, so assigning a list equal to the current one raises no
     * event.
     */
    override var videoListModel: List<MRSSModel> by Delegates.observable(listOf()) { _, old, new ->
        if (old != new) {
            videoListModelChange.trigger(videoListModel)
        }
    }

    override var videoListModelChange: Event<List<MRSSModel>> = Event()

    /**
     * Created in init and shared by startPolling, resume and stopPolling.
     */
    private var timerPolling: TimerEx? = null

    private var settings: SettingsVideoListModel? = null
    private var videoData: VideoDataModel? = null

    /**
     * Holds the request in flight; each download replaces it, and dispose cancels it.
     */
    private var videoListXmlCall: Call? = null

    private var stringResolverService: StringResolverService? =null

    override fun init(settingsService: SettingsService, stringResolverService: StringResolverService) {
        this.stringResolverService = stringResolverService
        timerPolling = TimerEx(1000)
    }

    override fun dispose() {
        super.dispose()
        timerPolling?.dispose()
        videoListModelChange.dispose()
        // Cancelling makes the callback see isCanceled and drop its result.
        videoListXmlCall?.cancel()
        videoListXmlCall = null
    }

    override fun receiveSettings(settings: SettingsVideoListModel?) {
        this.settings = settings
    }

    override fun receiveVideoData(previuos: VideoDataModel?, new: VideoDataModel) {
        // Until settings, the resolver and a multistream settings item all exist, new video data
        // is not even stored.
        val s = settings ?: return
        stringResolverService ?: return
        videoListFrom(s) ?: return

        this.videoData = new

        // A video not flagged as multistream clears the list and halts polling.
        if (!multistreamEnabled(videoData = new)) {
            stopPolling()
            videoListModel = listOf()
            return
        }

        // The same id (case-insensitive) that was already multistream means polling is already
        // running. For example, "ABC" followed by "abc" with the flag still "true" returns here.
        if (new.videoId.equals(previuos?.videoId, true) && (multistreamEnabled(previuos) || !multistreamEnabled(videoData = new))) {
            return
        }

        startPolling()
    }

    override fun resume() {

        // Restarts an immediate download and the timer from the stored settings and video data.
        val settingsSingleton = videoListFrom(settings) ?: return

        if (!multistreamEnabled(videoData)) {
            return
        }

        download(settingsSingleton.feedUrl)

        val setItem = videoListFrom(setItem = settings) ?: return
        val pollingInterval = setItem.pollingInterval

        if (pollingInterval > 0) {
            // Subscribing with this as the key lets stopPolling unsubscribe exactly this handler.
            timerPolling?.timerTick?.subscribeCompletion(this) { download(settingsSingleton.feedUrl) }
            timerPolling?.start(pollingInterval, false)
        }
    }

    private fun download(feedUrl : String?){

        if (feedUrl == null)
            return

        val stringResolverService = stringResolverService ?: return

        // The feed URL goes through the resolver before the request is made.
        videoListXmlCall = Http.get(stringResolverService.resolve(feedUrl), { e, response, xml ->

            // a cancelled call delivers no list
            if (videoListXmlCall?.isCanceled() == true)
                return@get


            // A missing body or a failed validation leaves the current list untouched.
            if (xml == null || !Http.responseValidate(response))
                return@get

            var doc: Document? = null
            try {
                doc = ParserUtils.getDocument(xml)
            } catch (ex: Exception) {
                // an unparsable feed is ignored
            }

            if (doc == null)
                return@get

            // Collects every item under rss/channel, matching tag names regardless of case.
            val listRss=ParserUtils.findIgnoreCaseAll(doc,"rss","channel","item")
            // Items the parser returns null for are dropped, and each kept model is localized with
            // the resolved culture.
            val listModel = listRss.mapNotNull plus@ { rss->
                val parser = MRSSParser(stringResolverService, rss)
                val model = parser.parse()
                return@plus model?.withLocale(stringResolverService.resolve("{d.culture}"))
            }

            // Assigning on the main handler makes the change event fire there.
            DivaHandlers.main.post {
                videoListModel = listModel
            }

        }, false)
    }

    /**
     * An unknown or null id yields the first item, and the last item yields null. With [a,b,c],
     * next("B") gives c, next("c") gives null and next("x") gives a.
     */
    override fun next(id: String?): MRSSModel? {
        val index = videoListModel.indexOfFirst {
            id.equals(it.id, true)
        }

        if (index < 0) {
            return videoListModel.firstOrNull()
        }

        return videoListModel.getOrNull(index + 1)
    }

    /**
     * Unlike next, an unknown id yields null, and so does the first item.
     */
    override fun previus(id: String?): MRSSModel? {
        val index = videoListModel.indexOfFirst {
            id.equals(it.id, true)
        }

        if (index < 0) {
            return null
        }

        return videoListModel.getOrNull(index - 1)
    }

    override fun startPolling() {
        // Stopping first leaves one subscription and one running timer; the download then happens
        // at once, before the interval starts.
        stopPolling()
        val setItem = videoListFrom(settings) ?: return
        download(setItem.feedUrl)
        val setItem2 = videoListFrom(setItem = settings) ?: return
        val pollingInterval = setItem2.pollingInterval
        if (pollingInterval > 0) {
            timerPolling?.timerTick?.subscribeCompletion(this) { download(setItem.feedUrl) }
            timerPolling?.start(pollingInterval, false)
        }
    }

    override fun stopPolling() {

        timerPolling?.timerTick?.unsubscribe(this)
        if (timerPolling!!.isTimerRunning()) {
            timerPolling?.stop()
        }
    }

    companion object {

        fun multistreamEnabled(videoData:VideoDataModel?):Boolean {
            // The check ignores case, so "TRUE" counts; null data or a null flag gives false.
            return "true".equals(videoData?.isMultistream, true)
        }

        fun videoListFrom(setItem: SettingsVideoListModel?): SettingsVideoListModel.ItemModel? {
            // Returns the first item with either multistream behaviour, or null when the settings
            // or their items are absent.
            return setItem?.items?.filter { it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_SWITCH || it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_MULTIVIEW }?.firstOrNull()
        }
    }
}
