package com.torsano.usecases

import com.torsano.preferences.PreferenceService
import com.torsano.readstatus.InMemoryClipLikeStore
import com.torsano.readstatus.InMemoryClipShareStore
import com.torsano.readstatus.InMemoryClipStatusStore
import com.torsano.readstatus.StoryStatusStoreImpl

/** The stores that hold one user's statuses; Storyteller's setUser clears each on a user change. */
class ClearStatusStoresUseCase(
    val preferenceService: PreferenceService,
    val storyStatusStore: StoryStatusStoreImpl,
    val clipStatusStore: InMemoryClipStatusStore,
    val clipLikeStore: InMemoryClipLikeStore,
    val clipShareStore: InMemoryClipShareStore,
)
