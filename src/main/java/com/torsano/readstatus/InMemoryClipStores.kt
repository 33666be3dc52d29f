/*
 * The per-run stores of clip statuses, likes and shares (clip id -> value), cleared when the user
 * changes; ClipsPager reads the viewed clips of the local status store.
 */
package com.torsano.readstatus

import java.util.concurrent.ConcurrentHashMap

class InMemoryClipStatusStore {
    val statuses: MutableMap<String, Boolean> = ConcurrentHashMap()
}

class InMemoryClipLikeStore {
    val likes: MutableMap<String, Boolean> = ConcurrentHashMap()
}

class InMemoryClipShareStore {
    val shares: MutableMap<String, Int> = ConcurrentHashMap()
}

class ClipsPager(private val statusStore: StoryStatusStoreImpl) {
    fun snapshot(): Set<String> = synchronized(statusStore) { statusStore.viewedClipIds.toSet() }
}
