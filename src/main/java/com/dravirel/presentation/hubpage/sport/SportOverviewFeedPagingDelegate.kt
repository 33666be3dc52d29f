package com.dravirel.presentation.hubpage.sport

import com.dravirel.presentation.common.data.FeedPagingDelegate
import com.dravirel.presentation.hubpage.common.overview.SportFeedDataSourceFactory
import javax.inject.Inject

/** The paging of a hub's overview feed: the pages of the sources its factory makes. */
class SportOverviewFeedPagingDelegate @Inject constructor(
    dataSourceFactory: SportFeedDataSourceFactory
) : FeedPagingDelegate<SportFeedDataSourceFactory>(dataSourceFactory)
