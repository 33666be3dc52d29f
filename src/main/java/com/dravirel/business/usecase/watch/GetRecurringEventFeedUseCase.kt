/*
 * One page of a recurring event's (a competition's) feed. The repository always sends a cursor:
 * the first page's is empty.
 */
package com.dravirel.business.usecase.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.RecurringEventFeedRepository
import javax.inject.Inject

interface GetRecurringEventFeedUseCase {
    suspend fun execute(sportId: String, recurringEventId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetRecurringEventFeedUseCaseImpl @Inject constructor(
    private val repository: RecurringEventFeedRepository
) : GetRecurringEventFeedUseCase {
    override suspend fun execute(sportId: String, recurringEventId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(sportId, recurringEventId, limit, after.orEmpty())
}
