/*
 * Exposes login and logout state from LoginRepository to the UI as LiveData and passes user
 * actions on to the repository, mostly inside viewModelScope coroutines. A forever observer on the
 * login type copies the repository's SAF selection and logged-in flag into this class's own
 * LiveData. The observer is registered in init and removed in onCleared. Logout runs as a small
 * state machine: requestLogout sets REQUESTING, continueLogout sets PROCESSING and then ERROR or
 * COMPLETE, and cancelLogout returns to NONE. A foreground listener clears the login timestamp
 * that isLoginFresh reads whenever the app pauses.
 */
package com.bt.tve.otg.login

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.build.ForegroundTracker
import app.error.AppError
import app.message.LoginMessage
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.BaseTVActivity
import com.bt.tve.otg.LoginActivity
import com.bt.tve.otg.util.DeviceFlags
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    private val tag = LoginViewModel::class.java.simpleName

    /**
     * distinctUntilChanged only passes a value on when it differs from the previous one, so an
     * unchanged progress, type or error does not re-notify observers.
     */
    val loginProgress: LiveData<LoginRepository.LoginProgress?> = LoginRepository.getLoginProgress().distinctUntilChanged()
    val loginTypeLiveData: LiveData<LoginRepository.LoginSource?> = LoginRepository.getLoginType().distinctUntilChanged()
    val errorLiveData: LiveData<LoginRepository.LoginError?> = LoginRepository.getLoginError().distinctUntilChanged()
    /**
     * Both flags are read from the repository once at construction, and after that only
     * loginTypeObserver refreshes them.
     */
    val safLiveData = MutableLiveData(LoginRepository.isSafSelected())
    val loggedIn = MutableLiveData(LoginRepository.isLoggedIn())
    val responseLiveData = MutableLiveData<AppError>()
    val logoutStateLiveData = MutableLiveData<LogoutState>()
    val messageLiveData = MutableLiveData<LoginMessage?>()

    private val expireLabel = "Expire"
    private val invalidateLabel = "Invalidate"

    /**
     * requestLogout sets this to the repository's downloads count just before moving the logout
     * state to REQUESTING.
     */
    var attemptCount: Int = 0
    /**
     * Holds the result of the last logout call, where null means the logout succeeded.
     */
    var lastError: AppError? = null

    private val loginTypeObserver = Observer<LoginRepository.LoginSource?> {
        val selected = LoginRepository.isSafSelected()
        val isLoggedIn = LoginRepository.isLoggedIn()

        // setValue may only be called on the main thread, so any other thread uses postValue,
        // which delivers the values later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            safLiveData.value = selected
            loggedIn.value = isLoggedIn
        } else {
            safLiveData.postValue(selected)
            loggedIn.postValue(isLoggedIn)
        }
    }

    private val appLifecycleListener = AppLifecycleListener()

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer or the
        // repository's LiveData keeps this ViewModel alive.
        loginTypeLiveData.observeForever(loginTypeObserver)
        ForegroundTracker.addListener(appLifecycleListener)
    }

    enum class LogoutState {
        NONE,
        REQUESTING,
        PROCESSING,
        ERROR,
        COMPLETE
    }

    /**
     * The stored JWT is invalidated for every label, and the label then toggles. With "Invalidate"
     * and DeviceFlags supported, the message carries "Expire" and offline true, otherwise it
     * carries "Invalidate" and false. "Expire" always leads back to "Invalidate", and any other
     * label posts no message.
     */
    fun handleLogoutLabel(currentLabel: String) {
        LoginRepository.invalidateStoredJwt()
        if (invalidateLabel == currentLabel) {
            postMessage(
                "Login JWT Invalidated",
                if (DeviceFlags.isSupported()) expireLabel else invalidateLabel,
                DeviceFlags.isSupported()
            )
        } else if (expireLabel == currentLabel) {
            postMessage("Login JWT Expired", invalidateLabel, false)
        }
    }

    /**
     * Clears any pending message and returns the starting label, which resets the toggle used by
     * handleLogoutLabel.
     */
    fun consumeInvalidateLabel(): String {
        messageLiveData.postValue(null)
        return invalidateLabel
    }

    fun requestLogout() {
        val logoutState = logoutStateLiveData.value
        // A second request is ignored while one is already in progress, whereas NONE, ERROR,
        // COMPLETE or no state at all allow it.
        if (LogoutState.REQUESTING == logoutState || LogoutState.PROCESSING == logoutState) {
            Log.d(tag, "Not requesting logout in state ${logoutState!!.name}")
            return
        }

        // The state only becomes REQUESTING after the downloads count has been fetched.
        // viewModelScope runs on the main dispatcher, so the setValue inside updateLogoutState is
        // allowed.
        viewModelScope.launch {
            attemptCount = LoginRepository.getDownloadsCount()
            updateLogoutState(LogoutState.REQUESTING, "requestLogout")
        }
    }

    fun retryLogin() {
        viewModelScope.launch { LoginRepository.retryLogin() }
    }

    fun startLogin(activity: LoginActivity, tenant: LoginRepository.Tenant, prompt: Boolean, showOfflineWarning: Boolean) {
        viewModelScope.launch {
            LoginRepository.startSafLogin(viewModelScope, activity, tenant, prompt, showOfflineWarning)
        }
    }

    fun resetLogin() {
        LoginRepository.resetLoginState()
    }

    /**
     * Setting the same state again is dropped so observers are not re-notified. Because this uses
     * setValue, callers must be on the main thread.
     */
    fun updateLogoutState(newState: LogoutState, reason: String) {
        val currentState = logoutStateLiveData.value
        if (currentState != null) {
            if (currentState == newState) {
                Log.d(tag, "[$reason] Not updating logout state, already ${currentState.name}")
                return
            }

            Log.d(tag, "[$reason] Updating logout state from ${currentState.name} -- to -- ${newState.name}")
            logoutStateLiveData.value = newState
        } else {
            Log.d(tag, "[$reason] No current logout state, setting state to ${newState.name}")
            logoutStateLiveData.value = newState
        }
    }

    fun userLogin(force: Boolean) {
        LoginRepository.launchLoginActivity(force)
    }

    fun userLoginSaf(force: Boolean = false) {
        LoginRepository.launchLoginActivity(false, true, force)
    }

    fun verifyUser(activity: BaseTVActivity, callback: MsalLoginManager.LoginCallback) {
        viewModelScope.launch {
            LoginRepository.loginWithCallback(viewModelScope, activity, callback)
        }
    }

    override fun onCleared() {
        super.onCleared()
        loginTypeLiveData.removeObserver(loginTypeObserver)
        ForegroundTracker.removeListener(appLifecycleListener)
    }

    fun abandonLegacyLogin() {
        LoginRepository.onLoginAbandoned(LoginRepository.LoginSource.LEGACY)
    }

    fun autoLogin() {
        viewModelScope.launch {
            LoginRepository.autoLogin()
        }
    }

    fun cancelLogout() {
        updateLogoutState(LogoutState.NONE, "cancelLogout")
    }

    fun clearLegacyStoredCredentials() {
        viewModelScope.launch { LoginRepository.clearLegacyStoredCredentials() }
    }

    fun continueLogout(killApp: Boolean) {
        viewModelScope.launch {
            updateLogoutState(LogoutState.PROCESSING, "continueLogout")
            // A null result means success and leads to COMPLETE, while any error leads to ERROR
            // and stays readable in lastError.
            lastError = LoginRepository.logout(killApp)
            if (null != lastError) {
                updateLogoutState(LogoutState.ERROR, "continueLogout")
            } else {
                updateLogoutState(LogoutState.COMPLETE, "continueLogout")
            }
        }
    }

    fun isLoginFresh(): Boolean {
        val lastStartTime = LoginRepository.loginTimestampValue
        var fresh = false
        if (lastStartTime != null) {
            // For example, a login 120000 ms ago counts as fresh, while one 400000 ms ago is stale
            // and logs "400s". A timestamp in the future gives a negative difference and also
            // counts as fresh.
            val timeSinceStart = System.currentTimeMillis() - lastStartTime
            // A login within the last five minutes counts as fresh
            if (timeSinceStart < 300000L) {
                Log.d(tag, "Last login is fresh")
                fresh = true
            } else {
                Log.d(tag, "Last login is stale (${timeSinceStart / 1000}s)")
            }
        } else {
            Log.d(tag, "Last login is unavailable")
        }

        return fresh
    }

    fun legacyLogin(username: String, password: String, showOfflineWarning: Boolean, ignoreVersion: Boolean) {
        viewModelScope.launch {
            LoginRepository.startSession(username, password, null, null, showOfflineWarning, true)
        }
    }

    /**
     * A login that ended with a result: the error the form showed is marked as shown.
     */
    fun completeLogin() {
        // Does nothing when the repository currently holds no error.
        LoginRepository.getLoginError().value?.let { reportLoginError(it) }
    }

    fun reportLoginError(loginError: LoginRepository.LoginError) {
        LoginRepository.markErrorShown(loginError)
    }

    fun isRecoverable(errorResponse: AppError): Boolean {
        return LoginRepository.isRecoverableError(errorResponse)
    }

    private fun postMessage(title: String, details: String, offline: Boolean) {
        // postValue makes this callable from any thread. If several posts happen before the main
        // thread runs, observers may only see the last one.
        messageLiveData.postValue(LoginMessage(title, details, offline))
    }

    private inner class AppLifecycleListener : ForegroundTracker.ForegroundListener {
        override fun onAppResumed(context: Context) {
        }

        override fun onAppPaused(context: Context) {
            // Once the app has been paused, isLoginFresh no longer measures from the earlier login
            // timestamp.
            LoginRepository.clearLoginTimestamp()
        }
    }
}
