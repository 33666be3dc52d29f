/*
 * The sub-items of a menu tree item (menuTreeItemId and title from the screen's arguments); a
 * failed load gives the error model, and retry loads them again.
 */
package com.dravirel.presentation.main.sport.sportitems

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.GetMenuTreeItemUseCase
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.MultilevelItemModel
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import com.dravirel.presentation.main.sport.toUi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt gives this view model the SavedStateHandle that holds the navigation arguments of its
 * sub-items screen.
 */
@HiltViewModel
class SportItemsViewModel @Inject constructor(
    private val getMenuTreeItemUseCase: GetMenuTreeItemUseCase,
    private val errorMapper: ErrorMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val trackPageUseCase: TrackPageUseCase,
    private val trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle,
    private val hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<MultilevelItemModel>
) : ViewModel() {

    /**
     * Null when the argument is missing; retry then never loads.
     */
    private val menuTreeItemId: Int? = savedStateHandle[MENU_TREE_ITEM_ID]
    /**
     * Defaults to an empty string when the argument is missing.
     */
    val title: String = savedStateHandle[TITLE] ?: ""
    /**
     * The fragment appends title to these for the next level: ["Sports"] plus "Football" gives
     * ["Sports", "Football"].
     */
    val parentTitles: Array<String> = savedStateHandle[PARENT_TITLES] ?: emptyArray()

    /**
     * Starts empty and keeps the last successful list when a later load fails.
     */
    private val _items = MutableStateFlow<List<MultilevelItemModel>>(emptyList())
    val items: StateFlow<List<MultilevelItemModel>> = _items

    private val _errorModel = MutableStateFlow<ErrorModel?>(null)
    val errorModel: StateFlow<ErrorModel?> = _errorModel

    init {
        retry()
    }

    fun retry() {
        // Without an id it returns before launching, so the list stays empty and the error stays
        // null; the screen then shows only the title.
        val id = menuTreeItemId ?: return
        // Overlapping calls are not cancelled; the coroutine that finishes last sets the state.
        viewModelScope.launch {
            try {
                // Loads the entries of this menu tree item and maps them with the same toUi as the
                // sports list.
                _items.value = getMenuTreeItemUseCase.execute(id).map(::toUi)
                _errorModel.value = null
            } catch (e: CancellationException) {
                // Rethrown so a cancelled load, such as when the view model is cleared, is not
                // shown as an error.
                throw e
            } catch (e: Exception) {
                // Other failures set the error and leave the list unchanged.
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    /**
     * These keys must match the argument names that navigation puts in the saved state.
     */
    companion object {
        const val MENU_TREE_ITEM_ID = "menuTreeItemId"
        const val TITLE = "title"
        const val PARENT_TITLES = "parentTitles"
    }
}
