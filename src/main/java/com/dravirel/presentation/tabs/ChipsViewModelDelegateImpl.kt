/*
 * The chips of a page whose tabs show as chips: which chip is selected (the first, until another
 * is picked).
 */
package com.dravirel.presentation.tabs

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChipsViewModelDelegateImpl @Inject constructor() {

    private val _selectedChip = MutableStateFlow(0)
    val selectedChip: StateFlow<Int> = _selectedChip

    fun onChipSelected(index: Int) {
        _selectedChip.value = index
    }
}
