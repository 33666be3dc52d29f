/*
 * The user's local read statuses: read pages and stories, poll answers and viewed clips, kept in
 * memory and saved into the preferences' user status store. A story's tile shows unread until
 * all its pages are read.
 */
package com.torsano.readstatus

import com.torsano.domain.entities.UserStatusStore
import com.torsano.preferences.PreferenceServiceImpl

class StoryStatusStoreImpl(private val preferences: PreferenceServiceImpl) {
    val readPages: MutableSet<String> = mutableSetOf()
    val readStories: MutableSet<String> = mutableSetOf()
    val pollAnswers: MutableMap<String, String?> = mutableMapOf()
    val viewedClipIds: MutableSet<String> = mutableSetOf()

    init {
        val stored = preferences.userStatusStore()
        readPages.addAll(stored.readPagesStore)
        stored.quizAnswerStore?.let { pollAnswers.putAll(it) }
        stored.viewedClipsStore?.let { viewedClipIds.addAll(it) }
    }

    @Synchronized fun isPageRead(pageId: String): Boolean = pageId in readPages
    @Synchronized fun addReadPage(pageId: String) { readPages.add(pageId) }
    @Synchronized fun addReadStory(storyId: String) { readStories.add(storyId) }
    @Synchronized fun addPollAnswer(questionId: String, answerId: String?) { pollAnswers[questionId] = answerId }
    @Synchronized fun addViewedClip(clipId: String) { viewedClipIds.add(clipId) }

    @Synchronized
    fun clear() {
        readPages.clear()
        readStories.clear()
        pollAnswers.clear()
        viewedClipIds.clear()
    }

    @Synchronized
    fun save() = preferences.saveUserStatusStore(
        UserStatusStore(
            readPagesStore = readPages.toSet(),
            pollAnswerStore = pollAnswers.keys.toSet(),
            quizAnswerStore = pollAnswers.toMap(),
            viewedClipsStore = viewedClipIds.toSet(),
        )
    )
}
