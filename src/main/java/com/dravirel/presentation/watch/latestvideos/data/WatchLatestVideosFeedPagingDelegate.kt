package com.dravirel.presentation.watch.latestvideos.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of the latest videos feed: the pages of the sources its factory makes. */
class WatchLatestVideosFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchLatestVideosFeedDataSourceFactory
) : FeedPagingDelegate<WatchLatestVideosFeedDataSourceFactory>(dataSourceFactory)
