/*
 * One alertable's alerts (the alertable comes in the screen's arguments); each switch keeps the
 * alerts chosen.
 */
package com.dravirel.presentation.notifications

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.alert.AlertType
import com.dravirel.business.usecase.user.alert.SetUserAlertsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DetailsNotificationsSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val setUserAlertsUseCase: SetUserAlertsUseCase
) : ViewModel() {

    /**
     * The screen needs its alertable id: with none in the arguments, checkNotNull throws
     * IllegalStateException and the view model is not created.
     */
    private val alertableId: String = checkNotNull(savedStateHandle[DetailsNotificationsSettingsFragment.ARG_ID])
    /**
     * Empty when no name was passed.
     */
    val name: String = savedStateHandle[DetailsNotificationsSettingsFragment.ARG_NAME] ?: ""

    /**
     * A missing array gives no alerts; a name that is no AlertType constant makes valueOf throw
     * IllegalArgumentException.
     */
    private val _alerts = MutableStateFlow(
        savedStateHandle.get<Array<String>>(DetailsNotificationsSettingsFragment.ARG_ALERTS).orEmpty()
            .map(AlertType::valueOf).toSet()
    )
    val alerts: StateFlow<Set<AlertType>> = _alerts

    fun toggle(type: AlertType, on: Boolean) {
        // Adding a type already on, or removing one already off, leaves the set as it was.
        val alerts = if (on) _alerts.value + type else _alerts.value - type
        _alerts.value = alerts
        // Saves the whole new set, not the one change: with SCORE on, switching RESULT on sends
        // SCORE and RESULT; the switch shows the change before the save runs.
        viewModelScope.launch { setUserAlertsUseCase.execute(alertableId, alerts) }
    }
}
