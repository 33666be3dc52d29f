package com.dravirel.presentation.watch.recurringevent.data

import com.dravirel.presentation.common.data.FeedPagingDelegate
import javax.inject.Inject

/** The paging of a competition's feed: the pages of the sources its factory makes. */
class WatchCompetitionFeedPagingDelegate @Inject constructor(
    dataSourceFactory: WatchCompetitionFeedDataSourceFactory
) : FeedPagingDelegate<WatchCompetitionFeedDataSourceFactory>(dataSourceFactory)
