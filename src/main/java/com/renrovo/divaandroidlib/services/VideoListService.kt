/*
 * Downloads an MRSS feed from a resolved URL, parses its items and posts the resulting list to the
 * main handler, where assigning videoListModel fires videoListModelChange. pollingStart stops any
 * earlier polling, fetches once right away and, when pollingInterval is positive, subscribes to
 * the timer tick so each tick fetches again. pollingStop cancels the in-flight call and the
 * subscription, and dispose also disposes the timer and the change event.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.parsers.MRSSParser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import kotlin.properties.Delegates

class VideoListService(val stringResolverService: StringResolverService, val videoList: SettingsVideoListModel.ItemModel) {

    private val timerPolling = TimerEx(1000)
    private var videoListXmlCall: Call? = null

    val pollEvent: Event0 = Event0()
    /**
     * The change event fires only when the new list differs from the old one by equals, so a
     * re-poll that yields an equal list stays silent.
     */
    var videoListModel: List<MRSSModel> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue)
            videoListModelChange.trigger(videoListModel)
    }
    var videoListModelChange: Event<List<MRSSModel>> = Event()

    private fun download(displayUrl: String?) {
        // A null feed URL does nothing, not even pollEvent.
        displayUrl?.let { url ->

            var requestCall: Call? = null
            // requestCall is filled in by also after Http.get returns, so the callback can drop
            // results of its own canceled call and clear videoListXmlCall only if no newer request
            // replaced it; pollEvent completes before the content and validation checks, so empty
            // or invalid responses still signal completion.
            videoListXmlCall = Http.get(stringResolverService.resolve(url), completion = { _, response, xmlContent ->

                if (requestCall?.isCanceled() == true) return@get

                if (videoListXmlCall === requestCall)
                    videoListXmlCall = null

                pollEvent.complete()

                if (xmlContent == null) return@get

                // validate response code and response content.
                if (!Http.responseValidate(response))
                    return@get

                // MRSS parse of xml content.
                val xml = try { ParserUtils.getDocument(xmlContent) } catch(ex: Exception) { null }
                xml?.let {
                    // Items under rss, channel and item are matched ignoring case, and items the
                    // parser returns null for are dropped.
                    val itemsRSS = ParserUtils.findIgnoreCaseAll(it, "rss", "channel", "item")
                    val dataItems = itemsRSS.mapNotNull { item -> MRSSParser(stringResolverService, item).parse() }

                    // Assigning on the main handler makes change listeners run there.
                    DivaHandlers.main.post {
                        videoListModel = dataItems
                    }
                }
            }, autoRetry = false).also { requestCall = it }
        }
    }

    fun pollingStart() {

        // Stopping first keeps repeated starts from stacking timer subscriptions or leaving an
        // older request running.
        this.pollingStop()
        this.download(videoList.feedUrl)

        // An interval of zero or less gives a single fetch with no polling.
        if (videoList.pollingInterval > 0) {
            timerPolling.timerTick?.subscribeCompletion(this, { this.download(videoList.feedUrl) })
            timerPolling.start(videoList.pollingInterval.toLong(), false)
        }
    }

    fun pollingStop() {
        videoListXmlCall?.cancel()
        timerPolling.timerTick?.unsubscribe(this)

        if (timerPolling.isTimerRunning)
            timerPolling.stop()
    }

    fun dispose() {
        this.pollingStop()
        timerPolling.dispose()
        videoListModelChange.dispose()

        videoListXmlCall?.cancel()
        videoListXmlCall = null
    }

    companion object
}
