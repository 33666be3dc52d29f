/*
 * The sign-in screen's state: the back end's sign-in page to show, and the outcome of a sign-in
 * with the credentials the page hands over (signed in, or the error to show on the page).
 */
package com.dravirel.presentation.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.commons.ErrorMapper
import com.dravirel.sonic.sdk.SonicSDK
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.sonicclient.rx.RetrofitException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    private val sonicSDK: SonicSDK,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    val signInPageUrl: String
        get() = sonicSDK.signInPageUrl

    private val _state = MutableLiveData<AuthenticationState>()
    val state: LiveData<AuthenticationState> = _state

    fun login(username: String, password: String) {
        viewModelScope.launch {
            _state.value = try {
                sonicSDK.authManager.login(username, password)
                AuthenticationState.SignedIn
            } catch (e: RetrofitException) {
                AuthenticationState.Error(
                    if (e.errorCode == SonicError.InvalidPassword) INVALID_CREDENTIALS else errorMapper.map(e).message
                )
            }
        }
    }

    companion object {
        const val INVALID_CREDENTIALS = "The email or password is not correct."
    }
}

sealed class AuthenticationState {
    data object SignedIn : AuthenticationState()
    data class Error(val message: String) : AuthenticationState()
}
