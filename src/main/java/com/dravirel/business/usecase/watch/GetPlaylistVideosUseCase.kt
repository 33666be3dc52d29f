/*
 * One page of a playlist's videos (limit positions after the cursor).
 */
package com.dravirel.business.usecase.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.PlaylistVideosRepository
import javax.inject.Inject

/**
 * Contract for a playlist's paged videos. The Impl below serves it from PlaylistVideosRepository.
 */
interface GetPlaylistVideosUseCase {
    suspend fun execute(playlistId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetPlaylistVideosUseCaseImpl @Inject constructor(
    private val repository: PlaylistVideosRepository
) : GetPlaylistVideosUseCase {
    /**
     * playlistId, limit and after go through unchanged, so a null cursor reaches the repository as
     * null. The repository's PagedData is returned as it is.
     */
    override suspend fun execute(playlistId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getVideos(playlistId, limit, after)
}
