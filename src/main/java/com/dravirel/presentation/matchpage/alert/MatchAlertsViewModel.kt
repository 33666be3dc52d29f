/*
 * A match's alerts: what they can be set for (the match, its teams: from the back end) with the
 * alerts the user chose for each; each switch keeps the choice in the user's alerts.
 */
package com.dravirel.presentation.matchpage.alert

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.alert.AlertType
import com.dravirel.business.model.alert.UserAlertableModel
import com.dravirel.business.repository.matchpage.MatchPageTabsRepository
import com.dravirel.business.repository.user.alert.UserAlertsRepository
import com.dravirel.business.usecase.user.alert.SetUserAlertsUseCase
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MatchAlertsViewModel @Inject constructor(
    private val repository: MatchPageTabsRepository,
    private val userAlertsRepository: UserAlertsRepository,
    private val setUserAlertsUseCase: SetUserAlertsUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _alertables = MutableStateFlow<List<UserAlertableModel>>(emptyList())
    val alertables: StateFlow<List<UserAlertableModel>> = _alertables

    init {
        val eventId: Int? = savedStateHandle[BaseLiveCommentViewModel.EVENT_ID]
        viewModelScope.launch {
            _alertables.value = try {
                val subscribed = userAlertsRepository.subscribed()
                eventId?.let { repository.getAlertables(it) }.orEmpty()
                    .map { (id, name) -> UserAlertableModel(id, name, subscribed[id].orEmpty()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun toggle(alertableId: String, type: AlertType, on: Boolean) {
        val alertable = _alertables.value.firstOrNull { it.id == alertableId } ?: return
        val alerts = if (on) alertable.subscribedAlerts + type else alertable.subscribedAlerts - type
        _alertables.value = _alertables.value.map { if (it.id == alertableId) it.copy(subscribedAlerts = alerts) else it }
        viewModelScope.launch { setUserAlertsUseCase.execute(alertableId, alerts) }
    }
}
