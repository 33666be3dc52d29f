/*
 * A match's alerts: what they can be set for (the match, its teams: from the back end) with the
 * alerts the user chose for each; each switch keeps the choice in the user's alerts. A failed load
 * gives the error model.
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
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.veltavo.sonicclient.rx.RetrofitException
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
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _alertables = MutableStateFlow<List<UserAlertableModel>>(emptyList())
    val alertables: StateFlow<List<UserAlertableModel>> = _alertables

    /**
     * Null when the arguments carry no event id; load then requests no alertables and shows an
     * empty list with no error.
     */
    private val eventId: Int? = savedStateHandle[BaseLiveCommentViewModel.EVENT_ID]

    private val _errorModel = MutableStateFlow<ErrorModel?>(null)
    val errorModel: StateFlow<ErrorModel?> = _errorModel

    /** Whether the failure was the back end refusing the user's token (a guest, offered the sign-in). */
    var signInNeeded = false
        private set

    init {
        // Loading from init runs one load per view model instance; a recreated fragment gets the
        // same instance and does not reload.
        load()
    }

    fun load() {
        viewModelScope.launch {
            try {
                // The user's subscriptions are fetched first, so if that call fails the alertables
                // are never requested and the error path runs.
                val subscribed = userAlertsRepository.subscribed()
                // Each (id, name) pair becomes a model with the alerts keyed by that id in
                // subscribed; an id missing from that map gets no alerts, so all its switches
                // start off.
                _alertables.value = eventId?.let { repository.getAlertables(it) }.orEmpty()
                    .map { (id, name) -> UserAlertableModel(id, name, subscribed[id].orEmpty()) }
                // Cleared only after both calls succeed, so a retry keeps the old error on screen
                // until it works.
                _errorModel.value = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing viewModelScope ends the coroutine
                // instead of showing an error.
                throw e
            } catch (e: Exception) {
                // Only a RetrofitException with status 401 sets the flag; any other failure resets
                // it to false, so a later non-auth error shows its message instead of the sign-in.
                signInNeeded = (e as? RetrofitException)?.httpStatusCode == 401
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    fun toggle(alertableId: String, type: AlertType, on: Boolean) {
        // An id not in the current list is ignored.
        val alertable = _alertables.value.firstOrNull { it.id == alertableId } ?: return
        val alerts = if (on) alertable.subscribedAlerts + type else alertable.subscribedAlerts - type
        // The state is updated before the save, so the switch flips at once; only the matching
        // alertable is replaced.
        _alertables.value = _alertables.value.map { if (it.id == alertableId) it.copy(subscribedAlerts = alerts) else it }
        viewModelScope.launch {
            try {
                setUserAlertsUseCase.execute(alertableId, alerts)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // If the save fails, that alertable's alerts go back to the value captured before
                // this toggle; the other alertables keep their current alerts.
                _alertables.value = _alertables.value.map {
                    if (it.id == alertableId) it.copy(subscribedAlerts = alertable.subscribedAlerts) else it
                }
            }
        }
    }
}
