/*
 * The user profile screen's state: the Sonic user (anonymous until signed in) as the auth manager
 * holds it, and the sign-out.
 */
package com.dravirel.presentation.userprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.sonic.sdk.SonicSDK
import com.dravirel.sonic.sdk.model.UserModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class UserProfileSettingsViewModel @Inject constructor(
    getUserUseCase: GetUserUseCase,
    private val sonicSDK: SonicSDK
) : ViewModel() {

    /** Null until the user is known (or when the back end can't be reached). */
    val user: StateFlow<UserModel?> = getUserUseCase.execute()
        .catch { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun signOut() {
        viewModelScope.launch { sonicSDK.authManager.logout() }
    }
}
