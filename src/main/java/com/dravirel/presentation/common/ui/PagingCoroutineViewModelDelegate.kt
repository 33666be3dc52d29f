package com.dravirel.presentation.common.ui

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

/** A view model part that pages items of type T. */
interface PagingCoroutineViewModelDelegate<T : Any> {
    val pagingData: LiveData<PagingData<T>>
}
