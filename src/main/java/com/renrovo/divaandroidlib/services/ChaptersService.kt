/*
 * Builds a chapter list for a video from play-by-play items, clips it to the trimmed window of the
 * video, and tracks which chapter holds the current playback time. Changes to chapterItems,
 * mediaPlayerDuration, videoData or settings run onTriggerReceived, which re-evaluates settings,
 * the video start time code, the chapter list and the current chapter, in that order. A playback
 * time change only re-picks the current chapter. The extension receive functions are the entry
 * points, and all but receive drop input while the feature is disabled. Results reach listeners
 * through allChaptersChange and currentChapterChange.
 */
package com.renrovo.divaandroidlib.services

import android.util.Log

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.AllChaptersUpdate
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.utils.TimeAbsolute

import java.util.Date

import kotlin.math.min
import kotlin.properties.Delegates

class ChaptersService {

    /**
     * Set only by disable and read only in evaluateSettings, so it takes effect at the next full
     * re-evaluation.
     */
    private var isExternalDisabled: Boolean = false

    /**
     * Recomputed by evaluateSettings whenever settings is non-null; it gates hasChapters and every
     * receive function except receive.
     */
    var isFeatureEnabled: Boolean = false

    /**
     * Assigning an equal list does nothing; a different list reruns the full evaluation.
     */
    var chapterItems: List<PlayByPlay> by Delegates.observable(listOf()) { _, old, new ->
        if (old != new) {
            onTriggerReceived()
        }
    }

    /**
     * Milliseconds relative to videoTimeCodeIn; chapter(time) adds it back to that start to get an
     * absolute date.
     */
    var absoluteMediaPlayerTime: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) {
            evaluateCurrentChapter()
        }
    }

    var mediaPlayerDuration: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) {
            onTriggerReceived()
        }
    }

    /**
     * Rebuilt from scratch by evaluateChapterItems; the observer does nothing.
     */
    private var allChapters: MutableList<ChapterModel> by Delegates.observable(arrayListOf()) { _, _, _ -> }

    // In chapter-not-spoiled mode only the chapters reached so far are exposed
    var chapters: List<ChapterModel> = ArrayList()
        get() = if (!isChapterNotSpoiledMode) allChapters else chaptersAt(mostRecentTime)

    /**
     * Long.MAX_VALUE keeps the not-spoiled cutoff open; receive sets it to 0 in not-spoiled mode,
     * and receiveMediaPlayerTime then advances it in steps of at least 1000.
     */
    var mostRecentTime: Long by Delegates.observable(Long.MAX_VALUE) { _, _, _ -> }

    /**
     * True only when the feature is enabled, the exposed list is non-empty and a current chapter
     * has been picked.
     */
    var hasChapters: Boolean = false
        get() {
            if (!isFeatureEnabled) return false
            val chapterList = this.chapters
            val size = chapterList.size
            val current = this.currentChapter
            return if (size <= 0 || current == null) false else true

        }

    /**
     * Set by evaluateChapterItems to the first chapter's offset from realTimeCodeIn, or 0 when
     * there is none.
     */
    var trimIn: Long = 0L
        set(value) {
            field = value
        }

    var currentChapterDuration: Long = 0L
        get() {
            return currentChapter?.duration ?: 0L
        }

    /**
     * Fires currentChapterChange only when the value differs by equality, and this includes a
     * change to null.
     */
    var currentChapter: ChapterModel? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            val oldName = old?.title ?: "N/A"
            val newName = new?.title ?: "N/A"
            Log.d("[ChaptersService]", "Triggering chapter change (OLD: $oldName , NEW: $newName)")
            currentChapterChange.trigger(new)
        }
    }

    /**
     * Uses the relevance check instead of equality, so a first model always counts and a change to
     * null never does.
     */
    var videoData: VideoDataModel? by Delegates.observable(null) { _, old, new ->
        if (videoDataUpdateContainsRelevantChanges(old, new)) {
            onTriggerReceived()
        }
    }

    var settings: SettingsService? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            onTriggerReceived()
        }
    }

    var isChapterNotSpoiledMode: Boolean = false
        get() = this.settings?.settingData?.behaviour?.spoilerMode == SpoilerMode.CHAPTER_NOT_SPOILED

    /**
     * Sums allChapters, so spoiler mode does not shorten it.
     */
    var totalChaptersDuration: Long = 0L
        get() = allChapters.fold(0L){
            sum, element -> sum + element.duration }

    var videoTimeCodeIn = Date(19700101000000000L)
        set(value) {
            field = value
        }

    /**
     * Adds the sanitized trim-in to the start: with videoTimeCodeIn T, a trim-in of 5000 and a
     * duration of 60000, this gives T+5000, while a trim-in of 70000 gives T.
     */
    var realTimeCodeIn: Date = Date(19700101000000000L)
        get() {
            return Date(this.videoTimeCodeIn.time + this.safeVideoDataTrimIn())
        }

    var allChaptersChange = Event<AllChaptersUpdate>()

    var currentChapterChange = Event<ChapterModel?>()

    /**
     * A null videoData gives 0.
     */
    private fun safeVideoDataTrimIn(): Long {
        return this.sanitizeTrimIn(videoData?.triminWithOffset)
    }

    /**
     * A null model keeps the previous start, and an unparsable time code resets it to the default
     * date.
     */
    private fun evaluateVideoData(videoData: VideoDataModel?) {
        if (videoData != null) {
            val date = TimeAbsolute.parse(videoData.timeCodeInWithOffset, Date(19700101000000000L))
            this.videoTimeCodeIn = if (date != null) date else Date(19700101000000000L)
        }
    }

    /**
     * The payload reads the chapters getter, so in not-spoiled mode it holds only the exposed
     * chapters.
     */
    private fun notifyAllChaptersUpdate(timeElapsedBeforeFirstChapter: Long) {
        Log.d("[ChaptersService]", "ALL CHAPTERS UPDATE READY")
        Log.d("[ChaptersService]", ".. chapters: ${this.chapters.size}")
        Log.d("[ChaptersService]", ".. trimIn: $timeElapsedBeforeFirstChapter)")
        Log.d("[ChaptersService]", ".. trimOut: $this.trimIn)")
        val payload = AllChaptersUpdate(this.chapters, timeElapsedBeforeFirstChapter, this.trimIn)
        allChaptersChange.trigger(payload)
    }

    // A trim-in beyond the media duration is ignored
    fun sanitizeTrimIn(candidateTrimIn: Long?): Long {
        return if (candidateTrimIn != null && candidateTrimIn <= this.mediaPlayerDuration) {
            candidateTrimIn
        } else 0L
    }

    /**
     * A null service leaves isFeatureEnabled as it was.
     */
    private fun evaluateSettings(settingsService: SettingsService?) {
        if (settingsService != null) {
            val chapterSettings: Any? = settingsService.settingData?.settingsChaptersModel
            this.isFeatureEnabled = chapterSettings != null && !this.isExternalDisabled
        }
    }

    /**
     * Does nothing until videoData is set; each chapter lasts until the next valid item starts,
     * clipped to the trimmed session.
     */
    private fun evaluateChapterItems(list: List<PlayByPlay>) {
        println("[CHP] evaluateChapterItems")
        if (this.videoData != null) {
            val mediaPlayerDuration = this.mediaPlayerDuration
            val validItems = list.filter { it.hasValidCHPBody() }
            val trimIn = this.safeVideoDataTrimIn()
            // The model's trimOut is multiplied by 1000 before use.
            val trimOut: Long? = if (this.videoData?.trimOut != null) 1000 * (videoData?.trimOut?: 0L) else null
            // Example: trimIn 5000, trimOut 60 (60000) and duration 50000 give 55000, then endTime
            // 50000 and a session end 50000 after realTimeCodeIn.
            val durationFromTrim = if (trimOut != null) trimOut - trimIn else this.mediaPlayerDuration
            val endTime = min(durationFromTrim, this.mediaPlayerDuration)
            val sessionEndTimecode = (if (trimOut != null) this.realTimeCodeIn else this.videoTimeCodeIn).time + endTime
            // Each chapter lasts until the next one starts; the last one until the session end
            val dict = mutableMapOf<String, Long>()
            validItems.forEach {
                println("[CHP] * $it.timeCode)")
                // indexOf returns the first equal element, so each lookup scans the list.
                val indexOfNext = validItems.indexOf(it) + 1
                var nextElement = if (indexOfNext < validItems.size) validItems[indexOfNext] else null
                val chapterDurationMs = if (nextElement != null) nextElement.timecode.time - it.timecode.time else sessionEndTimecode - it.timecode.time
                // Items sharing an id keep the duration written for the last of them.
                dict[it.id] = chapterDurationMs
            }
            // Items with a non-positive duration are dropped, such as out-of-order items or items
            // after the session end.
            val possibleChapters = validItems.filter { (dict[it.id] ?: 0) > 0 }

            this.allChapters = mutableListOf()
            possibleChapters.forEach {
                var dur = dict[it.id] ?: 0L
                val ebt = it.timecode.time + dur

                // Chapters that end at or before the trimmed start are skipped.
                if (!(ebt > this.realTimeCodeIn.time)) return@forEach

                // Clip the chapter to the trimmed window of the video
                val gtt0 = if (it.timecode.time > this.realTimeCodeIn.time) it.timecode.time else {
                    dur -= this.realTimeCodeIn.time - it.timecode.time
                    this.realTimeCodeIn.time
                }
                // ebt comes from the unclipped start, so the tail is cut against the original end.
                if (ebt > sessionEndTimecode) {
                    dur -= ebt - sessionEndTimecode
                }
                if (dur <= 0) return@forEach

                val relativeTimeCodeIn = it.timecode.time - this.realTimeCodeIn.time
                // True only for the last valid item when assetState equals 2.
                val isLive = it == validItems.last() && this.videoData?.assetState == 2

                val chapter = ChapterModel(it, Date(gtt0), dur, isLive, relativeTimeCodeIn)
                this.allChapters.add(chapter)
            }
            val firstChapter = allChapters.firstOrNull()
            var firstchapterDiff = 0L
            if (firstChapter != null) {
                // The reported gap is measured from videoTimeCodeIn, while trimIn is measured from
                // realTimeCodeIn.
                firstchapterDiff = firstChapter.timeCodeIn.time - this.videoTimeCodeIn.time
                this.trimIn = firstChapter.timeCodeIn.time - this.realTimeCodeIn.time
            }
            else{
                this.trimIn = 0L
            }
            this.notifyAllChaptersUpdate(timeElapsedBeforeFirstChapter = firstchapterDiff)
        }
    }

    /**
     * The order matters: settings decide the feature flag, the video data sets the start that the
     * chapter build uses, and the build must come before the current chapter is picked.
     */
    fun onTriggerReceived() {
        this.evaluateSettings(this.settings)
        this.evaluateVideoData(this.videoData)
        this.evaluateChapterItems(this.chapterItems)
        this.evaluateCurrentChapter()
    }

    fun chapter(time: Long): ChapterModel? {
        if (this.chapters.size == 0) return null;
        val chapterDate = this.videoTimeCodeIn.time + time
        return chapter(Date(chapterDate))
    }

    /**
     * The date is clamped into the span of the exposed chapters, then searched from the end, so
     * the latest chapter whose contains accepts it wins; null if none does.
     */
    fun chapter(date: Date): ChapterModel? {
        if (this.chapters.size <= 0) return null

        var checkedDate = date

        if (checkedDate < this.chapters.first().timeCodeIn) {
            checkedDate = this.chapters.first().timeCodeIn
        } else if (checkedDate > this.chapters.last().timeCodeOut) {
            checkedDate = this.chapters.last().timeCodeOut
        }

        for (ch in this.chapters.asReversed()) {
            if (ch.contains(checkedDate)) return ch
        }

        return null
    }

    /**
     * Keeps chapters whose relativeTimeCodeIn is below t; a chapter that has not yet ended gets
     * totalChaptersDuration minus its offset from trimIn, e.g. 30000 − (12000 − 2000) = 20000.
     */
    fun chaptersAt(t: Long): List<ChapterModel> {
        if (!this.isChapterNotSpoiledMode) return allChapters
        val elap = this.allChapters.filter { t > it.relativeTimeCodeIn }

        val chaps = elap.map {
            val duration: Long
            if ((this.realTimeCodeIn.time + t) - it.timeCodeOut.time > 0L) {
                duration = it.duration
            } else {
                duration = totalChaptersDuration - (it.relativeTimeCodeIn - trimIn)
            }
            ChapterModel(it.id, it.title, it.timeCodeIn, duration, it.isLive, it.relativeTimeCodeIn)
        }
        return chaps.toList()
    }

    fun evaluateCurrentChapter() {
        if (this.chapters.size == 0) {
            this.currentChapter = null
            return
        }
        this.currentChapter = this.chapter(this.absoluteMediaPlayerTime)
    }

    /**
     * Sums the durations of other chapters starting at or before this one, including those that
     * start at the same time.
     */
    fun timeElapsedBefore(chapter: ChapterModel): Long {
        val time = chapter.timeCodeIn.time
        return allChapters.fold(0L) { sum, element ->
            sum + if (element.timeCodeIn.time <= time && chapter.id != element.id) element.duration else 0L
        }
    }

    /**
     * Leaves chapterItems, videoData, settings and mostRecentTime as they are; the observers of
     * the time and current chapter may still fire.
     */
    fun reset() {
        this.trimIn = 0
        this.videoTimeCodeIn = Date(19700101000000000L)
        this.absoluteMediaPlayerTime = 0L
        this.allChapters = arrayListOf()
        this.currentChapter = null
    }

    fun disable() {
        this.isExternalDisabled = true
    }

    /**
     * Clearing chapterItems while videoData is still set reruns the evaluation and can fire
     * allChaptersChange; the events are disposed last, so listeners still receive those updates.
     */
    fun dispose() {
        this.chapters = listOf()
        this.allChapters = arrayListOf()
        this.chapterItems = listOf()
        this.videoData = null
        this.settings = null
        this.currentChapter = null
        this.reset()

        listOf(allChaptersChange, currentChapterChange).forEach { it.dispose() }
    }
}

/**
 * Settings are stored first so that isChapterNotSpoiledMode reads them; this entry point ignores
 * the feature flag.
 */
fun ChaptersService.receive(settings: SettingsService){
    this.settings = settings

    mostRecentTime = if (isChapterNotSpoiledMode) 0 else Long.MAX_VALUE

    Log.d("[ChaptersService]", "spoilerMode: ${settings.settingData?.behaviour?.spoilerMode}")
}

fun ChaptersService.receiveChapterItems(items: List<PlayByPlay>) {
    if (!isFeatureEnabled) return

    chapterItems = items
}

/**
 * Ignores null, non-positive or unchanged durations.
 */
fun ChaptersService.receiveMediaPlayerDuration(l: Long?) {
    if (!isFeatureEnabled) return

    if (l != null && l > 0 && l != mediaPlayerDuration) {
        mediaPlayerDuration = l
    }
}

/**
 * Example: with mostRecentTime 0, time 1500 triggers a full re-evaluation; with Long.MAX_VALUE the
 * difference is negative, so only the current chapter is re-picked.
 */
fun ChaptersService.receiveMediaPlayerTime(date: Date, time: Long) {
    if (!isFeatureEnabled) return

    val timeSinceRecent = time - mostRecentTime
    absoluteMediaPlayerTime = date.time - videoTimeCodeIn.time

    if (timeSinceRecent >= 1000) {
        mostRecentTime = time
        onTriggerReceived()
    } else {
        evaluateCurrentChapter()
    }
}

/**
 * The new model is stored first, so its observer may already have re-evaluated; a new video id
 * resets the service, and a new trim-in moves the playback time forward to it when the time is
 * behind.
 */
fun ChaptersService.receiveVideoData(old: VideoDataModel?, newVideoData: VideoDataModel) {
    if (!isFeatureEnabled) return

    videoData = newVideoData

    if (!videoDataUpdateContainsRelevantChanges(old, newVideoData) ) return

    if (old?.videoId != null && newVideoData.videoId != old.videoId) {
        reset()
        onTriggerReceived()
    }

    if (old == null ||
            newVideoData.triminWithOffset != old.triminWithOffset) {
        val newTimeIn = sanitizeTrimIn(newVideoData.triminWithOffset)
        if (newTimeIn > absoluteMediaPlayerTime) {
            absoluteMediaPlayerTime = newTimeIn
            evaluateCurrentChapter()
        }
    }

    videoData = newVideoData
}

/**
 * Only these six fields count; changes to any other field are ignored.
 */
fun ChaptersService.videoDataUpdateContainsRelevantChanges(model: VideoDataModel?, newModel: VideoDataModel?): Boolean {
    // always TRUE if the 'old' model is NULL
    if (model == null) return true

    // if the new object is NULL, it is not relevant
    if (newModel == null) return false

    val videoIdChanged = newModel.videoId != model.videoId
    val durationChanged = newModel.duration != model.duration
    val trimInChanged = newModel.trimIn != model.trimIn
    val trimInWithOffsetChanged = newModel.triminWithOffset != model.triminWithOffset
    val trimOutChanged = newModel.trimOut != model.trimOut
    val timeCodeInWithOffsetChanged = newModel.timeCodeInWithOffset != model.timeCodeInWithOffset

    return videoIdChanged ||
            durationChanged ||
            trimInChanged ||
            trimInWithOffsetChanged ||
            trimOutChanged ||
            timeCodeInWithOffsetChanged
}
