/*
 * Spoiler-free mode for the signed-in user: switching it keeps the choice and restarts the app, so
 * every screen is built again with it.
 */
package com.dravirel.presentation.userprofile.spoilerfreemode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.usecase.ApplicationRestartUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.userprofile.spoilerfreemode.SetSpoilerFreeModeActivatedUseCase
import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl
import com.dravirel.sonic.sdk.model.UserModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SpoilerFreeModeViewModel @Inject constructor(
    getUserUseCase: GetUserUseCase,
    private val setSpoilerFreeModeActivatedUseCase: SetSpoilerFreeModeActivatedUseCase,
    private val applicationRestartUseCase: ApplicationRestartUseCase,
    private val viewModelAnalyticsDelegate: ViewModelAnalyticsDelegateImpl<Unit>
) : ViewModel() {

    /**
     * SharingStarted.Eagerly starts collecting as soon as the view model is created and keeps
     * collecting until viewModelScope ends; the value is null before the first user arrives.
     */
    val user: StateFlow<UserModel?> = getUserUseCase.execute().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // The page is tracked once per view model, so a configuration change that keeps the view
        // model does not track it again.
        viewModelScope.launch { viewModelAnalyticsDelegate.trackPage(PAGE) }
    }

    /**
     * The choice is stored before the restart is requested. The tracking call is launched and not
     * awaited.
     */
    fun setActivated(activated: Boolean) {
        setSpoilerFreeModeActivatedUseCase.execute(activated)
        // For example, true is tracked as "spoiler-free-mode-on" and false as
        // "spoiler-free-mode-off".
        viewModelScope.launch { viewModelAnalyticsDelegate.trackAction(if (activated) ACTION_ON else ACTION_OFF) }
        applicationRestartUseCase.execute()
    }

    /**
     * These are the analytics names for the page and for each of the two switch actions.
     */
    private companion object {
        const val PAGE = "spoiler-free-mode"
        const val ACTION_ON = "spoiler-free-mode-on"
        const val ACTION_OFF = "spoiler-free-mode-off"
    }
}
