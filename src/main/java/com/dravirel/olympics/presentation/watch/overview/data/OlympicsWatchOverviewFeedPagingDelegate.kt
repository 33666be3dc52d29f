package com.dravirel.olympics.presentation.watch.overview.data

import com.dravirel.presentation.watch.overview.data.WatchOverviewFeedPagingDelegate
import javax.inject.Inject

/** The paging of the Olympics overview feed: the pages of the sources its factory makes. */
class OlympicsWatchOverviewFeedPagingDelegate @Inject constructor(
    override val dataSourceFactory: OlympicsWatchOverviewFeedDataSourceFactory
) : WatchOverviewFeedPagingDelegate(dataSourceFactory)
