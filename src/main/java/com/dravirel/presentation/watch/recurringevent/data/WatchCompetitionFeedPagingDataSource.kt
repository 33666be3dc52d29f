/*
 * Pages a competition's (recurring event's) feed for the Watch tab; without its sport and
 * recurring-event ids every load fails.
 */
package com.dravirel.presentation.watch.recurringevent.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetRecurringEventFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.mapper.card.CardComponentMapper

/**
 * sportId and recurringEventId are fixed when the source is built. Only useCase is kept here; the
 * remaining collaborators go straight to CardPositionPagingDataSource.
 */
class WatchCompetitionFeedPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val sportId: String?,
    private val recurringEventId: String?,
    private val useCase: GetRecurringEventFeedUseCase,
    getUserUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    marketingCardsHelper: MarketingCardsHelper,
    getSignPostContentUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper
) : CardPositionPagingDataSource(
    dispatcherHolder, getUserUseCase, cardComponentMapper, marketingCardsHelper, getSignPostContentUseCase, errorMapper
) {

    override suspend fun getCardPositionData(loadSize: Int, after: String?): PagedData<List<CardPosition>> {
        // Both ids are checked on every load. For example, sportId "x" with a null
        // recurringEventId throws InsufficientParameterException before any request, and the
        // exception propagates out of this method.
        if (sportId == null || recurringEventId == null) throw InsufficientParameterException("Required parameters are not provided")
        // Being private vals, both ids are smart-cast to non-null after the check. loadSize and
        // the after cursor pass to the use case unchanged.
        return useCase.execute(sportId, recurringEventId, loadSize, after)
    }

    /**
     * The getter builds a new ContentParams on each read, using the same "hub-recur-event" string
     * as the view model's contentPageType.
     */
    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams("hub-recur-event")
}
