/*
 * Collects live sports push data (editorial notes, play-by-play, data overlays and shop items) for
 * the current video and turns it into lists that the player shows. receiveSettings and
 * receiveVideoData decide whether the service is enabled; when it is, configFetch loads a
 * configuration and pollingStart opens one PushCollection per enabled collection. Each poll result
 * is parsed and stored, then dataRefresh filters it against a time window. The window comes from
 * the video start, trim offset, current chapter and playback times fed in by receiveVideoTime.
 * Results go into obsEvent-delegated properties paired with Event objects; e-commerce filtering
 * runs on a background handler and is published on the main handler.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsBehaviourModel
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.models.settings.SettingsECommerceModel
import com.renrovo.divaandroidlib.models.settings.SettingsHighlightsModeModel
import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import org.json.JSONArray
import org.json.JSONException

/**
 * Holds all push state for one player; the video times below are added to Date millisecond values,
 * so they are taken as milliseconds.
 */
class PushService(val resolver: StringResolverService): DivaService {
    /**
     * Parsed push configuration. It is null until the first successful fetch and is kept when
     * later fetches fail.
     */
    private var config: PushConfig? = null
    /**
     * The in-flight configuration request. It is compared by identity in the response handler so
     * that replies from a replaced request are ignored.
     */
    private var configRequest: Call? = null
    private var videoDuration: Long? = null
    /**
     * Furthest playback position reached. It bounds the non-spoiler filter windows.
     */
    private var videoMaxTimeReach: Long? = null
    private var videoCurrentTime: Long? = null
    private var videoData: VideoDataModel? = null
    private var editorialCollection: PushCollection? = null
    private var playByPlayCollection: PushCollection? = null
    private var overlayCollection: PushCollection? = null
    private var eCommerceCollection: PushCollection? = null
    private var behaviourSettings: SettingsBehaviourModel? = null
    private var pushSettings: SettingsPushEngineModel? = null
    private var overlaySettings: SettingsDataOverlayModel? = null
    private var highlightsSettings: SettingsHighlightsModeModel? = null
    /**
     * Any value other than NONE switches dataRefresh to build its lists from highlights instead of
     * the raw feeds.
     */
    private var highlightsMode = HighlightsMode.NONE
    private var eCommerceSettings = SettingsECommerceModel()
    private var editorialItems: List<PlayByPlay> = listOf()
    private var playByPlayItems: List<PlayByPlay> = listOf()
    private var overlayItems: List<DataOverlay> = listOf()
    private var currentChapter: ChapterModel? = null
    var eCommerceAllItems: List<ShopData> = listOf()

    override var disposables: List<Disposable> = listOf()
    private val handlers = DivaHandlers()

    /**
     * Only stops polling; the config and the collected data are kept for backgroundResume.
     */
    fun backgroundPause(){
        this.pollingStop()
    }

    fun backgroundResume(){
        if (!this.isPushServiceEnabled) return

        // Polling restarts only after the config is fetched again; a failed fetch with no earlier
        // config leaves polling off.
        this.configFetch { this.pollingStart() }
    }

    /**
     * Fetches the configuration and runs callback on success, or on failure when an earlier config
     * exists. With no resolvable URL it returns without calling callback.
     */
    fun configFetch(callback: () -> Unit) {
        val url = this@PushService.resolver.resolve(pushSettings?.configPath)
        if (url == null){
            Logger.debug("missing configuration url")
            return
        }

        fun onConfigurationSuccess(body: String){
            try {
                // Takes the "configuration" object of the first array element; any JSONException
                // falls to the catch block.
                config = JSONArray(body).getJSONObject(0).getJSONObject("configuration").let { PushConfigParser.parse(it) }
                callback()
            } catch (exc: JSONException) {
                // keep present configuration only if it exists.
                if (config != null){
                    callback()
                }
                Logger.error("Parse error")
                exc.printStackTrace()
            }
        }

        // Cancels any earlier request so that only one fetch is active at a time.
        this.configFetchCancel()
        // Filled in after Http.get returns. If the reply arrives before that, request is still
        // null and the staleness check is skipped.
        var request: Call? = null
        this@PushService.configRequest = Http.get(url) { e, response, body ->
            if (request != null && configRequest !== request) return@get
            // Clears the field so that a later configFetchCancel does not cancel a finished call.
            configRequest = null

            if (e != null || response == null || body == null) {
                // keep present configuration only if it exists.
                if (config != null){
                    callback()
                }

                Logger.error("error fetching push configuration from $url")
            } else {
                onConfigurationSuccess(body)
            }
        }
        request = this@PushService.configRequest
    }

    fun configFetchCancel() {
        this.configRequest?.cancel()
        this.configRequest = null
    }

    /**
     * Resets every derived list and removes all overlay tracks; config, settings and video data
     * are left alone.
     */
    fun dataClear(){
        this.timelineEnabled = false
        this.scoreItem = null
        this.editorialItems = listOf()
        this.playByPlayItems = listOf()
        this.timelineItems = listOf()
        this.commentaryItems = listOf()
        this.commentaryMostImportantItems = listOf()
        this.highlightsItems = null
        this.overlayItems = listOf()
        this.eCommerceAllItems = listOf()
        this.eCommerceItems = listOf()
        this.currentChapter = null
        this.chapterItems = mutableListOf()

        this.overlayTrackMenu.dataClear()
        // Iterates over a copy, because overlayTrackRemove removes from overlayTracks and changing
        // the list while looping over it would throw.
        this.overlayTracks.toList().map {
            this.overlayTrackRemove(it)
        }
    }

    /**
     * In highlight mode every sorted highlight up to endTime goes to the timeline. Otherwise only
     * PlayByPlayBodyPbpCom items whose mode contains "T" and whose timecode is inside
     * startTime..endTime are kept.
     */
    private fun generateTimelineData(
        timecodes: List<PlayByPlay>,
        startTime: Date,
        endTime: Date,
    ) {
        if (isHighlightMode) {
            timelineItems = timecodes.filter { it.timecode <= endTime }
        } else {
            timelineItems = timecodes
                .filter {
                    val body = it.body
                    body is PlayByPlayBodyPbpCom &&
                            body.mode.contains("T") &&
                            it.timecode >= startTime && it.timecode <= endTime
                }
        }
    }

    /**
     * Splits in-window PbpCom items by mode letters. For example, mode "L" goes to
     * commentaryItems, "LM" goes to commentaryMostImportantItems, and "T" goes to neither.
     * Highlight mode instead takes every item in the window as commentary and empties the
     * important list.
     */
    private fun generateCommentaryData(
        timecodes: List<PlayByPlay>,
        startTime: Date,
        endTime: Date,
    ) {
        val commentaryItems = timecodes.filter { item ->
            val body = item.body as? PlayByPlayBodyPbpCom
            body != null &&
                    body.mode.contains("L") &&
                    !body.mode.contains("M") &&
                    item.timecode >= startTime &&
                    item.timecode <= endTime
        }
        val commentaryMostImportantItems = timecodes.filter { item ->
            val body = item.body as? PlayByPlayBodyPbpCom
            body != null &&
                    body.mode.contains("L") &&
                    body.mode.contains("M") &&
                    item.timecode >= startTime &&
                    item.timecode <= endTime
        }
        if (isHighlightMode) {
            this.commentaryItems = timecodes.filter { it.timecode >= startTime && it.timecode <= endTime }
            this.commentaryMostImportantItems = listOf()
        } else {
            this.commentaryItems = commentaryItems
            this.commentaryMostImportantItems = commentaryMostImportantItems
        }
    }

    /**
     * Keeps PlayByPlayBodyChp items up to the chapter end date. The list is empty in highlight
     * mode, because the second filter then rejects every item, and also when the window length is
     * zero or less.
     */
    private fun generateChaptersData(
        timecodes: List<PlayByPlay>,
        startTime: Date
    ){
        val endTime = getChaptersFilterEndDate(startTime)
        // Is false when the range added in getChaptersFilterEndDate is 0, for example when the max
        // time or duration is still unknown.
        if (endTime > startTime) {
            chapterItems = timecodes
                .filter { it.body is PlayByPlayBodyChp }
                .filter { it.timecode <= endTime && !isHighlightMode }
                .toMutableList()
        }
        else {
            chapterItems = mutableListOf()
        }
    }

    /**
     * Rebuilds the timeline, commentary, chapters and score from the stored feeds and the current
     * time window. Callers pass true only when just the editorial feed changed.
     */
    fun dataRefresh(editorialItemsHasChanged: Boolean = false) {
        val startTime = getFilterStartDate()
        val endTime = getFilterEndDate(startTime)

        var timecodes = mutableListOf<PlayByPlay>()
        if (isHighlightMode) {
            // An editorial-only update in highlight mode keeps the current highlights, from which
            // the timeline, commentary and chapters are recomputed.
            if (!editorialItemsHasChanged) {
                // extract highlights from play by play items
                this.highlightsItems = getHighlightsData(startTime, getHighlighsFilterEndDate(startTime))
            }
            // add the highlights to the data on which the time line, commentary and chapters will be calculated
            highlightsItems?.let {
                timecodes.addAll(it)
            }
        } else {
            // if the time line is calculated for normal playback, both play by play and editorial items are used
            timecodes.addAll(playByPlayItems)
            timecodes.addAll(editorialItems)
        }
        // sort in time code
        if (timecodes.size > 1) {
            timecodes.sortBy { it.timecode }
        }

        generateTimelineData(timecodes, startTime, endTime)
        generateCommentaryData(timecodes, startTime, endTime)
        generateChaptersData(timecodes, startTime)

        val videoTimeCodeInWithOffsetStr = this.videoData?.timeCodeInWithOffset ?: ""
        val videoTimeCodeInWithOffset = TimeAbsolute.parse(videoTimeCodeInWithOffsetStr, null) ?: Date(0L)
        // The absolute stream time is the parsed start plus trim plus current position. For
        // example, 1,000,000 + 2,000 + 30,000 gives 1,032,000 ms.
        val videoCITime = videoTimeCodeInWithOffset.time + (this.videoData?.triminWithOffset ?: 0) + (this.videoCurrentTime ?: 0)
        val date = Date(videoCITime)
        val currentTime = Date(startTime.time + (this.videoCurrentTime ?: 0))

        // Score tracking defaults to on when capabilities are missing. It picks the latest
        // PlayByPlayBodySrm item at or before the absolute playback time; if none exists,
        // scoreItem becomes null.
        this.scoreItem = if(this.videoData?.capabilities?.score ?: true){
            this.playByPlayItems.lastOrNull { pbp -> pbp.body is PlayByPlayBodySrm && pbp.timecode <= date }
        } else null
    }

    /**
     * An unparsable or missing start string gives epoch 0 as the base.
     */
    private fun getFilterStartDate(): Date {
        // if we are playing a chapter the filter start time is the chapter start, else the video start + the offset
        val startDate = if (this.currentChapter != null) {
            this.currentChapter?.timeCodeIn ?: Date(0L)
        } else {
            TimeAbsolute.parse(this.videoData?.timeCodeInWithOffset ?: "", null) ?: Date(0L)
        }
        // A chapter's timeCodeIn is used as is; the trim offset is added only to the video start.
        val offset =  if(this.currentChapter != null) 0 else this.videoData?.triminWithOffset ?: 0
        return Date(startDate.time + offset)
    }

    /**
     * Returns the spoiler limit: the end of the window is the start plus as much of the content as
     * may be revealed.
     */
    private fun getFilterEndDate(startTime: Date) : Date {

        if (this.behaviourSettings == null) {
            // Without behaviour settings the window is the max time reached, or a fixed constant
            // when that is unknown.
            return Date(startTime.time + (this.videoMaxTimeReach ?: 19700101000000000L))
        }

        val isOnDemand = this.videoData?.streamingType == StreamingType.ON_DEMAND
        val isModeHighlights = this.behaviourSettings?.spoilerMode == SpoilerMode.HIGHLIGHTS
        val currentTime = this.videoMaxTimeReach ?: 0L

        var range = 0L
        if (this.currentChapter != null) {
            // Chapter bounds are relative to the video. For example, relativeTimeCodeIn 60,000 and
            // duration 30,000 give a chapter end of 90,000.
            val chapterEndTime = this.currentChapter!!.relativeTimeCodeIn + this.currentChapter!!.duration

            if (isOnDemand && isModeHighlights) {
                range = this.currentChapter!!.duration
            }
            else {
                // With a max reached time of 75,000 in that chapter, the range is 75,000 − 60,000
                // = 15,000, so only what was watched is shown. A max of 95,000 is capped at the
                // full 30,000.
                if (currentTime < chapterEndTime) {
                    range = currentTime - this.currentChapter!!.relativeTimeCodeIn
                }
                else {
                    range = this.currentChapter!!.duration
                }
            }
        }
        if (this.currentChapter == null) {
            // Only on-demand content in HIGHLIGHTS spoiler mode reveals the full duration; every
            // other case stops at the furthest point reached.
            if (isOnDemand && isModeHighlights) {
                range = this.videoDuration ?: 0L
            }
            else {
                range = this.videoMaxTimeReach ?: 0L
            }
        }

        return Date(startTime.time + range)
    }

    private fun getChaptersFilterEndDate(startTime: Date) : Date {

        if (this.behaviourSettings == null) {
            return Date(startTime.time + (this.videoMaxTimeReach ?: 19700101000000000L))
        }

        // CHAPTER_NOT_SPOILED limits chapters to the furthest point reached; any other mode shows
        // chapters for the whole duration.
        val rangeMs = if (this.behaviourSettings?.spoilerMode == SpoilerMode.CHAPTER_NOT_SPOILED) {
            this.videoMaxTimeReach
        } else {
            this.videoDuration
        }

        return Date(startTime.time + (rangeMs ?: 0L))
    }

    /**
     * True only when score capability is on (or unset) and a score item was found by the last
     * dataRefresh.
     */
    private fun getHasOpponent(): Boolean {
        val hasScoreCapability = this.videoData?.capabilities?.score ?: true
        return hasScoreCapability && scoreItem != null
    }

    private fun getHighlighsFilterEndDate(startTime: Date) : Date {
        return Date(startTime.time + (this.videoDuration ?: 0))
    }

    /**
     * Builds highlight items from the play-by-play feed, keeping PbpCom items from startTime
     * onward. A type filter for the chosen mode is applied unless it contains a wildcard.
     */
    private fun getHighlightsData(startTime: Date, endTime: Date) : List<PlayByPlay> {
        if (this.highlightsMode == HighlightsMode.NONE || this.highlightsSettings == null) return emptyList()

        val filter = when (this.highlightsMode) {
            HighlightsMode.SHORT_FILTER -> this.highlightsSettings?.shortFilter
            HighlightsMode.MEDIUM_FILTER -> this.highlightsSettings?.mediumFilter
            HighlightsMode.LONG_FILTER -> this.highlightsSettings?.longFilter
            // Any mode without a matching branch, or missing filter settings, leaves filter null,
            // and then no type filtering is done.
            HighlightsMode.LIVE_FILTER -> this.highlightsSettings?.liveFilter
            else -> null
        }

        // arrays of play by play data that has a timecode >= at the start of the filter
        var pbpData = this.playByPlayItems.filter { item ->
            item.body is PlayByPlayBodyPbpCom &&
                    item.timecode >= startTime
        }
        var eData = this.editorialItems.filter { item ->
            item.body is PlayByPlayBodyPbpCom &&
                    item.timecode >= startTime
        }

        // if the filter range is not empty, limit each array to a timecode <= the end of the filter
        if(endTime.time - startTime.time > 0 ){
            pbpData = pbpData.filter { item ->
                item.timecode <= endTime
            }

            eData = eData.filter { item ->
                item.timecode <= endTime
            }
        }

        // if a filter without wildcard is selected
        if (filter != null && !filter.joinToString(",").contains("*")) {
            // filter the play by play data types that not belongs to the current filter
            pbpData = pbpData.filter { pbp ->
                filter.any {
                    // The earlier filter kept only PlayByPlayBodyPbpCom bodies, so this cast
                    // matches every item here. Type names are compared case-insensitively.
                    val body = pbp.body as PlayByPlayBodyPbpCom
                    it.lowercase(Locale.getDefault()) == body.type.lowercase(Locale.getDefault())
                }
            }

            eData = eData.filter { pbp ->
                filter.any {
                    val body = pbp.body as PlayByPlayBodyPbpCom
                    it.lowercase(Locale.getDefault()) == body.type.lowercase(Locale.getDefault())
                }
            }
        }

        return pbpData
    }

    /**
     * True once the service is enabled and a configuration has been loaded at least once.
     */
    val hasData: Boolean
        get() = this.isPushServiceEnabled && this.config != null

    /**
     * Without an opponent the whole timeline is returned. Otherwise it keeps PbpCom items whose
     * opponent is anything but "B", so items with an empty or other value count as side A.
     */
    val itemsOpponentA: List<PlayByPlay>
    get() {
        if (!this.getHasOpponent()) return this.timelineItems

        val timelineItemsOpponentA = this.timelineItems.map { item ->
            val body = item.body
            if (body is PlayByPlayBodyPbpCom) {
                if (body.opponent.uppercase(Locale.getDefault()) == "B") {
                    return@map null
                } else {
                    return@map item
                }
            } else {
                return@map null
            }
        }.filterNotNull()

        return timelineItemsOpponentA
    }

    /**
     * Null rather than empty when there is no opponent. Otherwise it holds only PbpCom items whose
     * opponent is "B", compared case-insensitively.
     */
    val itemsOpponentB: List<PlayByPlay>?
    get() {
        val opponent = this.getHasOpponent()
        if (!opponent) return null

        val timelineItemsOpponentB = this.timelineItems.map { item ->
            val body = item.body
            if (body is PlayByPlayBodyPbpCom) {
                if (body.opponent.uppercase(Locale.getDefault()) != "B") {
                    return@map null
                } else {
                    return@map item
                }
            } else {
                return@map null
            }
        }.filterNotNull()

        return timelineItemsOpponentB
    }

    val isHighlightMode: Boolean
    get() = this.highlightsMode != HighlightsMode.NONE

    /**
     * Needs push settings, video data and behaviour kindWithData. A list of exactly ["*"] enables
     * every kind and exactly ["-"] disables all; otherwise the video kind must be in the list,
     * ignoring case.
     */
    val isPushServiceEnabled: Boolean
        get() {
            if (this.pushSettings == null) return false

            val videoData = this.videoData ?: return false
            val behaviourSettings = this.behaviourSettings ?: return false
            val currentType = behaviourSettings.kindWithData
                    ?: return false

            // List equality means "*" mixed with other entries is not a wildcard and is matched as
            // a plain kind name.
            if (currentType == listOf("*")) return true
            if (currentType == listOf("-")) return false

            val kind = videoData.kind ?: return false

            return currentType.map { it.lowercase(Locale.getDefault()) }.contains(kind.lowercase(Locale.getDefault()))
        }

    /**
     * Appends a new track, then refreshes every track so that it gets its current overlay right
     * away, if time and overlay settings are known.
     */
    fun overlayTrackAdd(trackId: String, forcePrivate: Boolean) : OverlayTrackItem {
        val track = OverlayTrackItem(
            trackId = trackId,
            resolver = resolver)
        overlayTracks.add(track)

        this.overlayTracksUpdate()

        return track
    }

    fun overlayTrackRemove(victim: OverlayTrack) {
        // Disposes the track before dropping it from the list.
        victim.dispose()
        overlayTracks.remove(victim)
    }

    fun overlayTrackUpdate(track: OverlayTrack, videoCurrentTimeAbsolute: Date) {
        // Settings are filled in only once, so settings already set on a track are never replaced.
        if (track.settings == null) {
            track.settings = this.overlaySettings
        }
        // overlayItems is sorted by timeCode, so lastOrNull returns the latest entry for this
        // track that has not passed the given time. Track ids are matched ignoring case.
        track.dataOverlay = this.overlayItems.lastOrNull { item ->
            (item.trackId.equals(track.trackId, true) && item.timeCode <= videoCurrentTimeAbsolute)
        }
    }

    fun overlayTracksUpdate() {
        // Does nothing until a playback time has arrived and overlay settings exist.
        val currentTime = this.videoCurrentTime ?: return
        if (this.overlaySettings == null)  return

        val videoTimeCodeInWithOffsetStr = this.videoData?.timeCodeInWithOffset ?: ""
        val videoTimeCodeInWithOffset = TimeAbsolute.parse(videoTimeCodeInWithOffsetStr, null) ?: Date(0L)
        val videoCITime = videoTimeCodeInWithOffset.time + (this.videoData?.triminWithOffset ?: 0) + currentTime

        val date = Date(videoCITime)

        overlayTrackUpdate(this.overlayTrackMenu, date)
        this.overlayTracks.forEach {
            overlayTrackUpdate(it, date)
        }
    }

    // polling only takes place if push-service is enabled by csb
    fun pollingStart() {
        // Polling needs both push settings and a loaded config; otherwise it silently stays off.
        val pushSettings = this.pushSettings ?: return
        val config = this.config ?: return
        // Stops any running collections first so that repeated calls never leave two pollers on
        // the same feed.
        this.pollingStop()

        // editorial

        if (Utils.isCollectionEnabled(pushSettings.editorialCollectionName)) {
            editorialCollection = PushCollection(
                collectionName = pushSettings.editorialCollectionName,
                scope = pushSettings.editorialScopeName,
                configUrl = pushSettings.configPath,
                config = config,
                resolver = this@PushService.resolver,
                handlers = this@PushService.handlers)

            // Bad editorial entries are dropped one by one: parse failures become null through
            // maybe, and UNKNOWN types are filtered out. The refresh then keeps the current
            // highlights.
            editorialCollection!!.callback = { items ->
                val editorialData = items
                    .map { Utils.maybe { PlayByPlayParser.parseSafe(it) } }
                    .mapNotNull { it }
                    .filter { it.type != PlayByPlayItemType.UNKNOWN }
                this.editorialItems = editorialData
                this.dataRefresh(editorialItemsHasChanged = true)
            }

            editorialCollection!!.startPolling()
        }

        // play by play

        if (Utils.isCollectionEnabled(pushSettings.playByPlayCollectionName)) {
            playByPlayCollection = PushCollection(
                collectionName = pushSettings.playByPlayCollectionName,
                scope = pushSettings.playByPlayScopeName,
                configUrl = pushSettings.configPath,
                config = config,
                resolver = this@PushService.resolver,
                handlers = this@PushService.handlers
            )

            // Each play-by-play update also recomputes the highlights, because dataRefresh gets
            // false here.
            playByPlayCollection!!.callback = { items ->
                val playByPlayData = items
                    .map { Utils.maybe { PlayByPlayParser.parse(it) } }
                    .mapNotNull { it }
                    .filter { it.type != PlayByPlayItemType.UNKNOWN }
                this.playByPlayItems = playByPlayData
                this.dataRefresh(editorialItemsHasChanged = false)
            }

            playByPlayCollection!!.startPolling()
        } else {
            // With no play-by-play feed, highlights become an empty list instead of staying null.
            this.highlightsItems = emptyList()
        }

        // overlay

        if (this.overlaySettings != null && Utils.isCollectionEnabled(pushSettings.overlayCollectionName)) {
            overlayCollection = PushCollection(
                collectionName = pushSettings.overlayCollectionName,
                scope = pushSettings.overlayScopeName,
                configUrl = pushSettings.configPath,
                config = config,
                resolver = this@PushService.resolver,
                handlers = this@PushService.handlers)

            overlayCollection!!.callback = { items ->
                this.overlayItems = items
                    .map { Utils.maybe { DataOverlayParser.parse(it) } }
                    .mapNotNull {it}
                    .sortedBy { it.timeCode }
                this.overlayTracksUpdate()
            }

            overlayCollection!!.startPolling()
        }

        // e-commerce
        if (eCommerceSettings.notificationEnabled && Utils.isCollectionEnabled(pushSettings.eCommerceCollectionName)) {
            eCommerceCollection = PushCollection(
                collectionName = pushSettings.eCommerceCollectionName,
                scope = pushSettings.eCommerceScopeName,
                configUrl = pushSettings.configPath,
                config = config,
                resolver = this@PushService.resolver,
                handlers = this@PushService.handlers)

            // Parsing runs on the background handler and the result is stored on the main handler.
            // eCommerceAllItems and eCommerceItems are therefore only written from the main
            // thread.
            eCommerceCollection!!.callback = { items ->

                handlers.background.post{
                    val eCommerceData = items
                        .map { ShopData.parse(it) }
                        .mapNotNull { it }
                        .sortedBy { it.timeCode }

                    handlers.main.post {
                        this.eCommerceAllItems = eCommerceData
                        this.eCommerceItemsUpdate()
                    }
                }
            }

            eCommerceCollection!!.startPolling()
        }

        // Runs after setup so that timelineEnabled reflects the configured collection names and
        // the capability.
        this.timelineEnabledRefresh()
    }

    /**
     * Every collection is stopped and then dropped, so pollingStart always builds fresh ones.
     */
    fun pollingStop() {
        editorialCollection?.stopPolling()
        playByPlayCollection?.stopPolling()
        overlayCollection?.stopPolling()
        eCommerceCollection?.stopPolling()

        editorialCollection = null
        playByPlayCollection = null
        overlayCollection = null
        eCommerceCollection = null
    }

    /**
     * Only stores the values; nothing is refreshed or restarted here, so they take effect on the
     * next receiveVideoData, refresh or pollingStart.
     */
    fun receiveSettings(
        pushSettings: SettingsPushEngineModel?,
        behaviourSettings: SettingsBehaviourModel?,
        overlaySettings: SettingsDataOverlayModel?,
        highlightsSettings: SettingsHighlightsModeModel?,
        highlightsMode: HighlightsMode = HighlightsMode.NONE,
        eCommerceSettings: SettingsECommerceModel = SettingsECommerceModel()
    ) {
        this.pushSettings = pushSettings
        this.behaviourSettings = behaviourSettings
        this.overlaySettings = overlaySettings
        this.highlightsSettings = highlightsSettings
        this.highlightsMode = highlightsMode
        this.eCommerceSettings = eCommerceSettings
    }

    fun receiveVideoData(videoDataOld: VideoDataModel?, new: VideoDataModel) {
        // Holds true when the service was disabled before the new data was stored; so !wasEnabled
        // means it was already enabled.
        val wasEnabled = !this.isPushServiceEnabled
        this.videoData = new
        // Event ids are compared ignoring case; any difference counts as new content and triggers
        // a full restart below.
        val contentHasChanged = !videoDataOld?.eventId.equals(new.eventId, ignoreCase = true)

        if (!this.isPushServiceEnabled) {
            // disabled / not csb-enabled
            Logger.debug("PushService is not enabled")
            this.configFetchCancel()
            this.pollingStop()
            this.dataClear()

            // In highlight mode an empty list replaces the null that dataClear set.
            if(highlightsMode != HighlightsMode.NONE){
                this.highlightsItems = listOf()
            }

            return
        }
        else {
            // Already enabled with the same event: only a capability or start-time change needs a
            // recompute, and polling keeps running.
            if (!wasEnabled && !contentHasChanged) { //already enabled video data should always have kind set
                // enabled / csb-enabled and updated
                Logger.debug("PushService stays enabled")
                if (videoDataOld?.capabilities != new.capabilities){
                    this.dataRefresh(false)
                    this.timelineEnabledRefresh()
                }
                if (videoDataOld?.timeCodeInWithOffset != new.timeCodeInWithOffset){
                    this.dataRefresh(false)
                    this.timelineEnabledRefresh()
                    this.eCommerceItemsUpdate()
                }
            }
            else {
                // enabled / csb-enabled and just enabled / content changed
                Logger.debug("PushService is enabled")
                // Newly enabled, or new content: old data is dropped before fetching, so items
                // from the previous event never mix with the new ones.
                this.pollingStop()
                this.dataClear()
                this.configFetch { this.pollingStart() }
            }
        }
    }

    fun receiveVideoTime(duration: Long, maxTimeReached: Long, currentTime: Long) {

        // Identical repeated time updates are ignored, which avoids recomputing every list on each
        // tick.
        if (videoDuration == duration &&
            videoMaxTimeReach == maxTimeReached &&
            videoCurrentTime == currentTime) return

        videoDuration = duration
        videoMaxTimeReach = maxTimeReached
        videoCurrentTime = currentTime

        this.dataRefresh(editorialItemsHasChanged = false)
        this.overlayTracksUpdate()
        this.eCommerceItemsUpdate()
    }

    /**
     * Keeps shop items whose window covers the current absolute stream time and that have not
     * expired by the device clock. For example, with timeCode 100,000 and tolerance 10,000, a
     * stream time of 105,000 keeps the item and 111,000 drops it.
     */
    internal fun eCommerceItemsUpdate(){
        val videoTimeCodeInWithOffsetStr = this.videoData?.timeCodeInWithOffset ?: ""

        val videoTimeCodeInWithOffset =
            TimeAbsolute.parse(videoTimeCodeInWithOffsetStr, null) ?: Date(0L)

        val videoCITime =
            videoTimeCodeInWithOffset.time + (this.videoData?.triminWithOffset ?: 0) + (this.videoCurrentTime ?: 0)

        val videoCITimeAbsolute = Date(videoCITime)

        // Stream time and the item list are captured here, so the background filter works on a
        // fixed snapshot.
        val items = eCommerceAllItems

        handlers.background.post {

            val dateNow = Date()

            val filteredItems = items.filter {
                // An item is shown from its timeCode through timeCode plus tolerance, both ends
                // included.
                !(
                    it.timeCode > videoCITimeAbsolute
                    || videoCITimeAbsolute > Date(it.timeCode.time + eCommerceSettings.tolerance)
                )
            }.filter {
                it.expireDate == null || it.expireDate!! > dateNow
            }

            handlers.main.post {
                this.eCommerceItems = filteredItems
            }
        }
    }

    /**
     * The timeline is on when an editorial or play-by-play collection name is set and the timeline
     * capability is true or absent.
     */
    fun timelineEnabledRefresh() {
        val capability = this.videoData?.capabilities?.timeline ?: true
        this.timelineEnabled = (Utils.isCollectionEnabled(this.pushSettings?.editorialCollectionName) || Utils.isCollectionEnabled(this.pushSettings?.playByPlayCollectionName)) && capability
    }

    /**
     * Refreshes only on a real chapter change while the timeline is on; the new chapter is stored
     * in either case.
     */
    fun updateCurrentChapter(newCurrentChapter: ChapterModel?) {

        val updated: Boolean = newCurrentChapter != this.currentChapter
        this.currentChapter = newCurrentChapter

        if (this.timelineEnabled && updated) { // if nothing to enable / update - don't bother...
            this.dataRefresh(false)
        }
    }

    companion object Utils {
        /**
         * Null and the empty string both mean that the collection is not configured.
         */
        fun isCollectionEnabled(collectionName: String?) : Boolean {
            if (collectionName == null) return false;
            return collectionName != ""
        }
        /**
         * Turns any Exception thrown by fn into null after printing it, so one bad feed entry does
         * not stop the mapping of the rest.
         */
        fun <T> maybe(fn: () -> T?): T? {
            return try {
                fn()
            } catch (exc: Exception) {
                exc.printStackTrace()
                null
            }
        }
    }

    /**
     * Each public list below is an obsEvent-delegated property bound to the Event declared just
     * before it; consumers subscribe to these Events.
     */
    val timelineItemsChange: Event<List<PlayByPlay>> = Event()
    var timelineItems by Delegates.obsEvent(listOf<PlayByPlay>(), this.timelineItemsChange)

    val timelineEnabledChanged: Event<Boolean> = Event()
    var timelineEnabled by Delegates.obsEvent(false, this.timelineEnabledChanged)

    val commentaryItemsChange: Event<List<PlayByPlay>> = Event()
    var commentaryItems by Delegates.obsEvent(listOf<PlayByPlay>(), this.commentaryItemsChange)

    val commentaryMostImportantItemsChange: Event<List<PlayByPlay>> = Event()
    var commentaryMostImportantItems by Delegates.obsEvent(listOf<PlayByPlay>(), this.commentaryMostImportantItemsChange)

    val highlightsItemsChange: Event<List<PlayByPlay>?> = Event()
    var highlightsItems by Delegates.obsEvent(null as List<PlayByPlay>?, this.highlightsItemsChange)

    val scoreChange: Event<PlayByPlay?> = Event()
    var scoreItem by Delegates.obsEvent(null as PlayByPlay?, this.scoreChange)

    val chapterItemsChange: Event<List<PlayByPlay>?> = Event()
    private var chapterItems by Delegates.obsEvent(mutableListOf<PlayByPlay>(), this.chapterItemsChange)

    val eCommerceItemsChange: Event<List<ShopData>> = Event()
    public var eCommerceItems by Delegates.obsEvent(listOf<ShopData>(), this.eCommerceItemsChange)

    /**
     * Stops network work and handlers before clearing data. dataClear runs while the Events are
     * still alive, and they are disposed only after that.
     */
    override fun dispose() {
        super.dispose()
        this.configFetchCancel()
        this.pollingStop()
        this.handlers.dispose()

        this.config = null
        this.videoDuration = null
        this.videoMaxTimeReach = null
        this.videoData = null

        this.dataClear()

        scoreChange.dispose()
        timelineEnabledChanged.dispose()
        timelineItemsChange.dispose()
        commentaryItemsChange.dispose()
        highlightsItemsChange.dispose()
        commentaryMostImportantItemsChange.dispose()
        this.overlayTrackMenu.dispose()
        chapterItemsChange.dispose()
        eCommerceItemsChange.dispose()
    }

    /**
     * The menu track is refreshed in overlayTracksUpdate alongside the tracks in overlayTracks but
     * is never removed by dataClear.
     */
    var overlayTrackMenu: OverlayTrackMenu = OverlayTrackMenu(resolver)

    /**
     * Changed only through overlayTrackAdd and overlayTrackRemove, or by dataClear removing every
     * track.
     */
    var overlayTracks: MutableList<OverlayTrack> = mutableListOf()
}
