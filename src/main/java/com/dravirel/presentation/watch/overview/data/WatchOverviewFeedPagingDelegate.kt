package com.dravirel.presentation.watch.overview.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of the overview feed: the pages of the sources its factory makes. */
open class WatchOverviewFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchOverviewFeedDataSourceFactory
) : FeedPagingDelegate<WatchOverviewFeedDataSourceFactory>(dataSourceFactory)
