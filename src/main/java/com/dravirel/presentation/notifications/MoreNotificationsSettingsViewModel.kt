/*
 * Everything the user can get alerts for.
 */
package com.dravirel.presentation.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.alert.UserAlertableModel
import com.dravirel.business.usecase.user.alert.GetUserAlertablesUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl
import com.dravirel.presentation.mapper.alert.AllSportsAlertMapper
import com.dravirel.presentation.theme.ThemeProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MoreNotificationsSettingsViewModel @Inject constructor(
    private val userAlertablesUseCase: GetUserAlertablesUseCase,
    private val allSportsAlertMapper: AllSportsAlertMapper,
    private val errorMapper: ErrorMapper,
    private val themeProvider: ThemeProvider,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val analyticsDelegate: ViewModelAnalyticsDelegateImpl<Unit>
) : ViewModel() {

    /**
     * Empty until the one read at creation succeeds.
     */
    private val _alertables = MutableStateFlow<List<UserAlertableModel>>(emptyList())
    /**
     * Read-only view of the list, collected by the fragment as Compose state.
     */
    val alertables: StateFlow<List<UserAlertableModel>> = _alertables

    init {
        // Reads once, when the view model is created; nothing here reads again.
        viewModelScope.launch {
            // A failed read is logged and leaves the list empty; no error reaches the screen.
            runCatching { userAlertablesUseCase.execute() }
                .onSuccess { _alertables.value = it }
                .onFailure { Timber.e(it, "alertables not read") }
        }
    }
}
