package com.dravirel.presentation.watch.premium.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of the premium feed: the pages of the sources its factory makes. */
class WatchPremiumFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchPremiumFeedDataSourceFactory
) : FeedPagingDelegate<WatchPremiumFeedDataSourceFactory>(dataSourceFactory)
