/*
 * The feed part of a card feed's view model: it starts the feed for an input (T), shows its pages,
 * and maps a failed first page to the error model the screen shows.
 */
package com.dravirel.presentation

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent

interface FeedViewModelDelegate<T> {

    /** The feed's pages (after initPagingData). */
    val feed: LiveData<PagingData<CardComponent>>

    /** The error of the feed's first page (null: it loaded). */
    val errorModel: LiveData<ErrorModel?>

    /** Starts the feed for [feedInput]; [prepareDataSource] first sets the sources up for it (when there is one). */
    fun initPagingData(feedInput: T?, prepareDataSource: (T) -> Unit)

    /** The feed's first page failed with [error] (null: it loaded). */
    fun onFeedLoadError(error: Throwable?)
}
