/*
 * Binding of a paged list's load states: the callback gets the refresh and append states and the
 * number of items shown, on each change.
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
