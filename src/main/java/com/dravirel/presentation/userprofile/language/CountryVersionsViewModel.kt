/*
 * Country versions: the versions with the app's one selected; saving keeps the selected one and
 * restarts the app in it (nothing to do when it is the one the app is in).
 */
package com.dravirel.presentation.userprofile.language

import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.ApplicationRestartUseCase
import com.dravirel.business.usecase.userprofile.language.GetLanguagesUseCase
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the versions and the current one once at construction, maps them into items and keeps them
 * in a MutableStateFlow. select rewrites the list from the tapped locale. save takes the selected
 * locale and, when it differs from the current one, stores it on the IO dispatcher and then
 * restarts the app.
 */
@HiltViewModel
class CountryVersionsViewModel @Inject constructor(
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val countryVersionsUiMapper: CountryVersionsUiMapper,
    private val applicationRestartUseCase: ApplicationRestartUseCase,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : LanguageViewModel() {

    private val _languages = MutableStateFlow<List<LanguageUiModel.LanguageItem>>(emptyList())
    override val languages: StateFlow<List<LanguageUiModel.LanguageItem>> = _languages

    init {
        // execute returns a pair, the versions and the one in use, destructured here.
        val (versions, current) = getLanguagesUseCase.execute()
        _languages.value = countryVersionsUiMapper.map(versions, current)
    }

    override fun select(item: LanguageUiModel.LanguageItem) {
        // Items whose locale equals the tapped one become selected and all others not; e.g. A
        // selected, B, C and a tap on C give false, false, true.
        _languages.value = _languages.value.map { it.copy(isSelected = it.locale == item.locale) }
    }

    override fun save() {
        // No selected item, as with an empty list, leaves nothing to save.
        val chosen = _languages.value.firstOrNull { it.isSelected }?.locale ?: return
        // Re-reads the current version at save time rather than reusing the one from init.
        if (chosen == getLanguagesUseCase.execute().second) return
        viewModelScope.launch {
            // The restart runs only after setCurrent has returned from the IO dispatcher.
            withContext(dispatcherHolder.io) { getLanguagesUseCase.setCurrent(chosen) }
            applicationRestartUseCase.execute()
        }
    }
}
