/*
 * Decides when an end-of-video recommendation layer appears during fullscreen on-demand playback,
 * and supplies the list of videos it shows. Playback progress passed to visibilityManagement first
 * starts a single feed download as the end nears, then shows the layer just before the end. The
 * feed is parsed from MRSS items and published through videoListModel and its change event.
 * Settings and the current video arrive through receiveSettings and receiveVideoData, and without
 * settings no download happens. Hiding the layer clears the list.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsRecommendationModel
import com.renrovo.divaandroidlib.parsers.MRSSParser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DivaHandlers
import kotlin.properties.Delegates
import org.w3c.dom.Document
import org.w3c.dom.Node
import okhttp3.Call

class RecommendationService(val stringResolverService: StringResolverService) {
    /**
     * Fires with the new value only when visibility actually changes.
     */
    var visibilityChange = Event<Boolean>()
    var videoListModelChange = Event<List<MRSSModel>?>()

    private var recommendationSettings: SettingsRecommendationModel? = null
    /**
     * Remaining-time threshold below which the layer is shown; compared with durationTime minus
     * actualTime, in the units of those arguments.
     */
    private val LIMIT_SHOW_LAYER = 1000L
    /**
     * Remaining-time threshold below which the feed is fetched ahead of showing the layer.
     */
    private val LIMIT_STARTING_DOWNLOAD = 10000L
    var isVisible = false

    private var downloadingSemaphore = false
    /**
     * Set when the pre-show download starts, so it runs once per approach to the end; cleared
     * whenever the layer becomes visible.
     */
    private var downloadedBeforeShow = false
    private var lastDownloadedUrl: String? = null


    /**
     * Acts only on real changes: hiding clears the list, showing re-arms the pre-show download,
     * and both fire visibilityChange.
     */
    var visibility: Boolean by Delegates.observable(false){
        prop, old, new ->
            if(old != new){
                if(!new){
                    cleanData()
                }
                if(new){
                    downloadedBeforeShow = false
                }
                visibilityChange.trigger(new)
            }
    }


    /**
     * Fires videoListModelChange only when the new list differs by List equality, so publishing an
     * empty list twice in a row fires once.
     */
    var videoListModel:  List<MRSSModel>? by Delegates.observable(null as List<MRSSModel>?) {
            prop, old, new ->
        if(old != new){
            videoListModelChange.trigger(videoListModel)
        }
    }

    private var videoData: VideoDataModel? = null

    private var videoListXmlCall: Call? = null

    fun stop()
    {
        visibility = false
    }



    fun cleanData(){
        videoListModel = null;
    }

    fun visibilityManagement(actualTime: Long, durationTime: Long, playerSize: PlayerSizes, isAd: Boolean, streamingType: StreamingType?){

        // Outside fullscreen, during ads, and for anything but on-demand streams, visibility is
        // left as it was.
        if(playerSize != PlayerSizes.FULLSCREEN) return

        if(isAd) return
        if(streamingType == null) return
        if(streamingType != StreamingType.ON_DEMAND) return

        // Example: durationTime 60000 with actualTime 59500 leaves 500, under 1000, so the layer
        // shows. With actualTime 52000 it leaves 8000, under 10000, so the download starts once
        // and the layer stays hidden. A durationTime of 0 or less always hides it.
        if((durationTime > 0L) && (durationTime - actualTime < LIMIT_SHOW_LAYER))
            visibility = true
        else if((durationTime > 0) && (durationTime - actualTime < LIMIT_STARTING_DOWNLOAD))
        {
            if(!downloadedBeforeShow)
            {
                downloadedBeforeShow = true
                readRecommendationVideoList()
            }
            visibility = false
        }
        else
            visibility = false
    }

    fun receiveSettings(settings: SettingsRecommendationModel?){
        this.recommendationSettings = settings
    }

    fun receiveVideoData(videoData: VideoDataModel){
        this.videoData = videoData
    }

    /**
     * Any non-null settings object enables recommendations, and receiving null disables them.
     */
    fun isEnabled(): Boolean {
        return this.recommendationSettings != null
    }

    fun readRecommendationVideoList(){
        if(!this.isEnabled()) return
        this.downloadVideoList(this.recommendationSettings?.feedUrl)

    }

    /**
     * Builds an item for the current video, using empty strings where videoData or its fields are
     * missing; the thumbnail passes through the string resolver.
     */
    fun getWatchAgain(): MRSSModel {
        return MRSSModel(

                id = this.videoData?.videoId ?: "",
                title = this.videoData?.title ?: "",
                videoThumbnail = this.stringResolverService.resolve(this.videoData?.thumbnailUrl) ?: ""

        )
    }

    /**
     * Returns the first listed video whose id differs from the current video id, ignoring case, or
     * null when there is no list or no such item.
     */
    fun next(): MRSSModel?{
        return videoListModel?.firstOrNull{it.id!!.lowercase() != this.videoData?.videoId?.lowercase()}
    }

    fun returnEmptyList(){
        videoListModel = emptyList()
    }


    /**
     * Hiding first clears the list; the pending feed request is then cancelled and the list event
     * disposed.
     */
    fun dispose(){
        this.visibility = false
        this.videoListXmlCall?.cancel()
        this.videoListXmlCall = null
        videoListModelChange.dispose()
    }


    private fun downloadVideoList(url: String?) {

        val resolvedUrl = this.stringResolverService.resolve(url)

        // The semaphore is set before the request and cleared once the list is published or the
        // request fails.
        if(url != null && !downloadingSemaphore){

            downloadingSemaphore = true
            videoListXmlCall = com.renrovo.divaandroidlib.web.Http.get(resolvedUrl, { e , response , result ->
                if (videoListXmlCall != null && videoListXmlCall!!.isCanceled()) {
                    returnEmptyList()
                    return@get
                }
                videoListXmlCall = null

                // Each failure path below clears the semaphore and publishes an empty list, so
                // listeners always receive a result.
                if (result == null) {
                    downloadingSemaphore = false
                    returnEmptyList()
                    return@get
                }
                if (!com.renrovo.divaandroidlib.web.Http.responseValidate(response)) {
                    downloadingSemaphore = false
                    returnEmptyList()
                    return@get
                }

                // Parse exceptions are swallowed and handled by the same null-document path.
                var xmlDocument: Document? = null
                try {
                    xmlDocument = ParserUtils.getDocument(result)
                } catch (e1: Exception) {
                }
                if (xmlDocument == null) {
                    downloadingSemaphore = false
                    returnEmptyList()
                    return@get
                }

                // Only item elements under rss and channel are read, with names matched ignoring
                // case.
                val itemNodes: List<Node> = ParserUtils.findIgnoreCaseAll(xmlDocument, "rss", "channel", "item")

                val mrssModels = ArrayList<MRSSModel>()
                var watchingItem: MRSSModel? = null

                for(i in itemNodes.indices){
                    val parser = MRSSParser(this.stringResolverService,itemNodes[i])
                    val mrssModel = parser.parse()
                    if(mrssModel != null ){

                        // Each parsed item is stored with the culture resolved from the
                        // {d.culture} placeholder.
                        var culture = stringResolverService.resolve("{d.culture}")
                        mrssModels.add(mrssModel.withLocale(culture))

                        // Remembers the item whose id matches the current video id, ignoring case.
                        if(mrssModel.id!!.lowercase() == videoData?.videoId?.lowercase()){
                            watchingItem = mrssModel
                        }

                    }
                }

                if(watchingItem != null){
                    val itemIndex = mrssModels.indexOf(watchingItem)

                    mrssModels.removeAt(itemIndex)
                }

                // Releasing the semaphore and publishing the list both run on DivaHandlers.main,
                // so videoListModelChange fires from that handler.
                val handler = DivaHandlers.main
                handler.post {
                    downloadingSemaphore = false
                    lastDownloadedUrl = resolvedUrl
                    videoListModel = mrssModels
                }
            }, false)
        }

    }

}
