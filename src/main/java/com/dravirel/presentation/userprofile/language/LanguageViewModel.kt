/*
 * What the language screen's binding shows: the items to choose from, the choice and its saving.
 */
package com.dravirel.presentation.userprofile.language

import androidx.lifecycle.ViewModel
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel
import kotlinx.coroutines.flow.StateFlow

abstract class LanguageViewModel : ViewModel() {
    abstract val languages: StateFlow<List<LanguageUiModel.LanguageItem>>

    abstract fun select(item: LanguageUiModel.LanguageItem)

    abstract fun save()
}
