package com.torsano.clipsdata

import com.torsano.log.LoggingService
import com.torsano.network.StorytellerApi
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.remote.dtos.UserStatusDto

/** Marks clips as viewed in the local status store. */
class ClipsDataMapper(val logger: LoggingService, val statusRepo: StoryStatusStoreImpl)

/** Fetches the user's statuses from the back end. */
class UserStatusProvider(private val api: StorytellerApi) {
    internal suspend fun getUserStatus(): UserStatusDto = api.userStatus()
}

/** Replaces the local statuses with the back end's (ClipsController.reloadData). */
class ClipsRepository(val userStatusProvider: UserStatusProvider, val statusRepo: StoryStatusStoreImpl)
