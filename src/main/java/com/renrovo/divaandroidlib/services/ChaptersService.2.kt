package com.renrovo.divaandroidlib.services

import android.util.Log

import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay

import java.util.Date

fun ChaptersService.receive(settings: SettingsService){
    this.settings = settings

    // Not-spoiled mode starts at 0 so the first time update is at least 1000 ms later and triggers
    // at once; otherwise MAX_VALUE makes the difference negative, so no trigger fires.
    mostRecentTime = if (isChapterNotSpoiledMode) 0 else Long.MAX_VALUE

    Log.d("[ChaptersService]", "spoilerMode: ${settings.settingData?.behaviour?.spoilerMode}")
}

fun ChaptersService.receiveChapterItems(items: List<PlayByPlay>) {
    if (!isFeatureEnabled) return

    chapterItems = items
}

fun ChaptersService.receiveMediaPlayerDuration(l: Long?) {
    if (!isFeatureEnabled) return

    // Null, zero, negative or unchanged durations are ignored, so the last valid value is kept.
    if (l != null && l > 0 && l != mediaPlayerDuration) {
        mediaPlayerDuration = l
    }
}

fun ChaptersService.receiveMediaPlayerTime(date: Date, time: Long) {
    if (!isFeatureEnabled) return

    // Throttles triggers to at most one per 1000 ms of player time; e.g. recent 5000, time 5800
    // only re-evaluates, time 6000 triggers and stores 6000.
    val timeSinceRecent = time - mostRecentTime
    // Position is relative to the video's time-code start, in milliseconds from the two dates.
    absoluteMediaPlayerTime = date.time - videoTimeCodeIn.time

    if (timeSinceRecent >= 1000) {
        mostRecentTime = time
        onTriggerReceived()
    } else {
        evaluateCurrentChapter()
    }
}

fun ChaptersService.receiveVideoData(old: VideoDataModel?, newVideoData: VideoDataModel) {
    if (!isFeatureEnabled) return

    // Stored before the relevance check so later reads see the newest model even when nothing
    // relevant changed.
    videoData = newVideoData

    if (!videoDataUpdateContainsRelevantChanges(old, newVideoData) ) return

    // Only a switch between two known ids resets; a first model with no previous one does not.
    if (old?.videoId != null && newVideoData.videoId != old.videoId) {
        reset()
    }

    if (old == null ||
            newVideoData.triminWithOffset != old.triminWithOffset) {
        val newTimeIn = sanitizeTrimIn(newVideoData.triminWithOffset)
        // Position is only moved forward to the trim-in, never back, so playback already past it
        // keeps its chapter.
        if (newTimeIn > absoluteMediaPlayerTime) {
            absoluteMediaPlayerTime = newTimeIn
            evaluateCurrentChapter()
        }
    }

    videoData = newVideoData
}

/**
 * Only the listed fields count; changes to any other field of the model are treated as irrelevant.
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
