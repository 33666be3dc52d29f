package com.torsano.usecases

import com.torsano.log.LoggingService
import com.torsano.network.StorytellerApi
import com.torsano.preferences.PreferenceService
import com.torsano.readstatus.InMemoryClipShareStore
import com.torsano.readstatus.StoryStatusStoreImpl

/**
 * After the settings loaded: fetches the user's statuses from the back end (read pages and
 * stories, poll answers, viewed clips) and merges them into the local store, which it saves.
 */
class SaveUserActivityStatusUseCase(
    private val api: StorytellerApi,
    private val preferenceService: PreferenceService,
    private val storyStatusStore: StoryStatusStoreImpl,
    private val logger: LoggingService,
    private val clipShareStore: InMemoryClipShareStore,
) {
    suspend operator fun invoke() {
        val status = try {
            api.userStatus()
        } catch (e: Exception) {
            logger.error("user status not loaded: ${e.message}", "Storyteller")
            return
        }
        status.readPages.forEach { storyStatusStore.addReadPage(it) }
        status.readStories.forEach { storyStatusStore.addReadStory(it) }
        status.pollAnswers?.forEach { (question, answer) -> storyStatusStore.addPollAnswer(question, answer) }
        status.viewedClips?.forEach { storyStatusStore.addViewedClip(it) }
        storyStatusStore.save()
    }
}
