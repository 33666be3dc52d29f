/*
 * Binding of a paged list's load states (a components list's or a live box's match card list): the
 * callback gets the refresh and append states and the number of items shown, on each change.
 */
package com.dravirel.legacyuicomponents.widget.matchcardlist

import androidx.databinding.BindingAdapter
import androidx.paging.LoadState
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView

@BindingAdapter("paginationLoadStateCallback")
fun PagedComponentsListView.bindPaginationLoadStateCallBack(callback: ((LoadState, LoadState, Int) -> Unit)?) {
    if (callback == null) return
    addLoadStateListener { states -> callback(states.refresh, states.append, adapter?.itemCount ?: 0) }
}

@BindingAdapter("paginationLoadStateCallback")
fun SportsMatchCardListWidget.bindPaginationLoadStateCallBack(callback: ((LoadState, LoadState, Int) -> Unit)?) {
    if (callback == null) return
    itemsAdapter.addLoadStateListener { states -> callback(states.refresh, states.append, itemsAdapter.itemCount) }
}
