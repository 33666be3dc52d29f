/*
 * One page of the watch PlaylistsFeed (limit positions after the cursor).
 */
package com.dravirel.business.usecase.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchPlaylistsFeedRepository
import javax.inject.Inject

/**
 * Contract for paging the playlists feed. The Impl below serves it from
 * WatchPlaylistsFeedRepository.
 */
interface GetWatchPlaylistsFeedUseCase {
    suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetWatchPlaylistsFeedUseCaseImpl @Inject constructor(
    private val repository: WatchPlaylistsFeedRepository
) : GetWatchPlaylistsFeedUseCase {
    /**
     * limit and after pass through unchanged, so a null cursor stays null. The repository's
     * PagedData is returned without changes.
     */
    override suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(limit, after)
}
