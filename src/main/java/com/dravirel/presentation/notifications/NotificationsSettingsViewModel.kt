/*
 * The notification settings' first screen: the alertables the user gets alerts for, and stopping
 * one's alerts. Read again each time the screen shows (the other screens change them).
 */
package com.dravirel.presentation.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.alert.UserAlertableModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NotificationsSettingsViewModel @Inject constructor(
    private val strategy: FetchAlertablesNotificationsSettingsStrategy
) : ViewModel() {

    private val _subscribed = MutableStateFlow<List<UserAlertableModel>?>(null)
    val subscribed: StateFlow<List<UserAlertableModel>?> = _subscribed

    fun load() {
        viewModelScope.launch {
            runCatching { strategy.fetch() }
                .onSuccess { _subscribed.value = it }
                .onFailure { Timber.e(it, "alertables not read") }
        }
    }

    fun remove(alertable: UserAlertableModel) {
        viewModelScope.launch {
            runCatching { strategy.remove(alertable.id) }
                .onSuccess { _subscribed.value = _subscribed.value.orEmpty().filter { it.id != alertable.id } }
                .onFailure { Timber.e(it, "alertable not removed") }
        }
    }
}
