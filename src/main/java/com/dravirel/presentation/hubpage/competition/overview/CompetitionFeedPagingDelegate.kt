package com.dravirel.presentation.hubpage.competition.overview

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of a competition hub's overview feed: the pages of the sources its factory makes. */
class CompetitionFeedPagingDelegate @Inject constructor(
    dataSourceFactory: CompetitionFeedDataSourceFactory
) : FeedPagingDelegate<CompetitionFeedDataSourceFactory>(dataSourceFactory)
