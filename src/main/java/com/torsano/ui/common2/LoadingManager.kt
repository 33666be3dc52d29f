/*
 * Fetches ahead what the player will show next (the first unread page's media, images, videos)
 * so that it opens without waiting: each fetch belongs to a StoryItemActions key (a tile index)
 * and is cancelled with it when the tile leaves the screen. Fetched bytes land in the HTTP cache.
 */
package com.torsano.ui.common2

import com.torsano.actions.StoryItemActions
import com.torsano.domain.entities.pages.Page
import com.torsano.readstatus.StoryStatusStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.blackholeSink

class Prefetcher(private val client: OkHttpClient, private val scope: CoroutineScope) {
    private val jobs = HashMap<StoryItemActions, MutableList<Job>>()
    val fetched: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    fun prefetch(url: String, key: StoryItemActions, isLive: Boolean = false, highPriority: Boolean = false) {
        if (url.isBlank() || isLive || !url.startsWith("http")) return
        val job = scope.launch(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use {
                    if (it.isSuccessful) {
                        it.body?.source()?.readAll(blackholeSink())
                        fetched.add(url)
                    }
                }
            } catch (e: Exception) {
                // a failed prefetch is fetched again when shown
            }
        }
        synchronized(jobs) { jobs.getOrPut(key) { mutableListOf() }.add(job) }
    }

    fun cancel(key: StoryItemActions) {
        synchronized(jobs) { jobs.remove(key) }?.forEach { it.cancel() }
    }
}

class PrefetchController(
    val tagPrefetcher: Prefetcher,
    val readStatusRepo: StoryStatusStoreImpl,
) {
    fun prefetchPage(page: Page, key: StoryItemActions) {
        tagPrefetcher.prefetch(page.playCardUrl.ifEmpty { page.url }, key)
    }

    fun prefetchImage(url: String, key: StoryItemActions) = tagPrefetcher.prefetch(url, key)
}

class LoadingManager(client: OkHttpClient, scope: CoroutineScope, readStatusRepo: StoryStatusStoreImpl) {
    val tagPrefetcher = Prefetcher(client, scope)
    val videoPrefetcher = Prefetcher(client, scope)
    val prefetchController = PrefetchController(Prefetcher(client, scope), readStatusRepo)
}
