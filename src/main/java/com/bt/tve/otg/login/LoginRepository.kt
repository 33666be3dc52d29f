/*
 * Holds the app-wide login state and runs both login routes: legacy username/password and SAF
 * through MsalLoginManager. State lives in three LiveData (type, progress and error) plus the
 * current UserSession. Every login ends in startSession, which calls LoginCoroutine and hands the
 * result to handleSessionStarted; that method stores the session, posts any error and updates the
 * type. The permanent type observer then reports the change to analytics and crash reporting and
 * marks progress COMPLETE. Preference keys carry flags across launches: stored-credential markers,
 * the interactive-login start time and a forced-WebView time, which together steer auto login and
 * the next SAF sign-in.
 */
package com.bt.tve.otg.login

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.build.PreferenceStore
import app.build.NetworkMonitor
import app.build.AndroidUtils
import app.content.UserSession
import app.error.AppError
import app.error.AnalyticsEvents
import app.error.CrashReporter
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.navigation2.NavigationManager
import app.coroutine.AppConfigCoroutine
import app.coroutine.LoginCoroutine
import app.coroutine.LogoutCoroutine
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.LoginActivity
import com.bt.tve.otg.BaseTVActivity
import com.bt.tve.otg.MainActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.util.DeviceCredentialStore
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.util.GsonParser
import auth.SessionManager
import java.nio.ByteBuffer
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object LoginRepository {
    private val TAG = LoginRepository::class.java.simpleName
    /**
     * NONE means logged out. hasLoginType, isLoggedIn and softLogout all test against NONE, and
     * the init block observes only distinct changes of this value.
     */
    private val loginType = MutableLiveData<LoginSource>(LoginSource.NONE)
    /**
     * Null means no login flow is tracked, as after resetLoginState. AUTO, USER and RETRY record
     * what started the current flow, and COMPLETE ends it.
     */
    private val loginProgress = MutableLiveData<LoginProgress?>()
    /**
     * A non-null value makes isLoginPending false and makes promptLogin show the error instead of
     * launching a login.
     */
    private val loginError = MutableLiveData<LoginError?>()
    /**
     * Assigned only in handleSessionStarted. It is cleared by performLogout, softLogout and
     * resetLoginState, so a null value after a login means one of those ran.
     */
    var currentSession: UserSession? = null
        private set
    /**
     * Set when a legacy login attempt returns and when a wrapped MSAL callback is cancelled.
     * Cleared by resetLoginState and clearLoginTimestamp.
     */
    private var loginTimestamp: Long? = null
    /**
     * Set by invalidateStoredJwt and passed to getAccessToken. It is cleared only after a token
     * has been written, so a failed refresh keeps forcing a refresh on the next call.
     */
    private var forceTokenRefresh = false
    private val preferences: PreferenceStore by lazy { PreferenceStore.getInstance() }
    /**
     * Tracks errors that were shown or cleared, and decides which AppErrors count as recoverable.
     */
    private val sessionManager = SessionManager(PreferenceStore.getInstance())

    // region Coroutines
    suspend fun clearLegacyStoredCredentials() {
        // Removes both preference flags and the credential store entry. After this,
        // attemptAutoLoginLegacy finds no stored credentials and hasDirtyCredentials reads false.
        withContext(Dispatchers.IO) {
            preferences.remove("REMEMBER_CREDS")
            preferences.remove("LOGIN_CREDENTIALS_DIRTY")
            DeviceCredentialStore.getInstance().clearCredentials()
        }
    }

    /**
     * Log out the user, returning the error from the logout call if it failed
     */
    suspend fun logout(isUserInitiated: Boolean): AppError? = withContext(Dispatchers.IO) {
        // LogoutCoroutine returns an AppError on failure. The elvis block runs only when it
        // returns null, so a failed logout leaves type, error and session as they were and returns
        // that error.
        LogoutCoroutine().logout(isUserInitiated) ?: run {
            getLoginError().postValue(null)
            // The type is read before performLogout resets it to NONE. Reading it after the reset
            // would always take the else branch and skip the MSAL logout.
            when (getLoginType().value) {
                LoginSource.SAF -> {
                    // When logged in with SAF, we need to kill the current MSAL account
                    MsalLoginManager.getInstance().logout()
                    performLogout()
                }

                else -> {
                    // Clear stored credentials when logging out
                    clearLegacyStoredCredentials()

                    // On TV builds, reload the app config
                    if (DeviceFlags.isTvBuild()) {
                        try {
                            // A failed config reload is only logged, and the logout still
                            // completes through performLogout below.
                            NavigationManager.updateConfig(AppConfigCoroutine().loadAppConfig())
                        } catch (e: AppException) {
                            Log.e(TAG, "Failed to reload app config during login", e)
                        }
                    }
                    // Setting the type to NONE fires the type observer, which reports the
                    // logged-out state to analytics and the crash reporter.
                    performLogout()
                }
            }

            // Null tells the caller that the logout succeeded.
            null
        }
    }

    /**
     * Progress becomes RETRY before the type is reset, because onLoginTypeObserved ignores type
     * changes while progress is RETRY, so the reset to NONE is not reported as a logout.
     * handleSessionStarted later turns RETRY into AUTO.
     */
    suspend fun retryLogin() {
        sessionManager.clearErrors()
        AnalyticsEvents.debugLog(
            "LoginState",
            "Updating loginProgress from ${loginProgress.value} to ${LoginProgress.RETRY} from retryLogin"
        )
        updateLoginProgress(LoginProgress.RETRY, "retryLogin")
        AnalyticsEvents.debugLog(
            "LoginState",
            "Updating loginType from ${LoginRepository.loginType.value} to ${LoginSource.NONE} from retryLogin"
        )
        updateLoginType(LoginSource.NONE, "retryLogin")

        // A retry only tries SAF again; stored legacy credentials are not tried.
        attemptAutoLoginSaf()
    }

    /**
     * Called only from startSession, after a legacy login with no session error and an explicit
     * device-check allowance.
     */
    private suspend fun setLegacyStoredCredentials(username: String, password: String) {
        withContext(Dispatchers.IO) {
            PreferenceStore.getInstance().setBoolean("REMEMBER_CREDS", true)
            DeviceCredentialStore.getInstance().setCredentials(username, password)
        }
    }

    suspend fun startSession(
        username: String,
        password: String? = null,
        authToken: String? = null,
        refreshToken: String? = null,
        isDeviceCheckAllowed: Boolean? = false,
        isLegacyLoginAttempt: Boolean
    ) {
        withContext(Dispatchers.IO) {
            Log.d(TAG, "startSession")
            // Clearing the dirty flag here lets the next attemptAutoLoginLegacy use stored
            // credentials instead of skipping them.
            preferences.remove("LOGIN_CREDENTIALS_DIRTY")

            // The route depends only on whether a password is given. onLoginSuccess passes just an
            // authToken, so it always counts as SAF.
            val userLoginType = if (password != null) {
                LoginSource.LEGACY
            } else {
                LoginSource.SAF
            }

            // Clear any stored legacy credentials if we're logging in with SAF
            if (userLoginType == LoginSource.SAF) {
                // After a SAF login, stored legacy credentials are wiped so a later autoLogin does
                // not try the legacy route first.
                if (hasStoredCredentials()) {
                    Log.d(TAG, "Clearing persisted credentials now that we're logged in with SAF")
                    clearLegacyStoredCredentials()
                }
            } else {
                // isDeviceCheckAllowed is nullable and only an explicit false wipes credentials.
                // The default false wipes them, while a caller passing null keeps them.
                if (isDeviceCheckAllowed == false) {
                    clearLegacyStoredCredentials()
                }
            }

            try {
                val newSession =
                    LoginCoroutine().login(username, password, authToken, refreshToken)
                val sessionError = newSession.sessionError

                // Recorded only if LoginCoroutine returns. When it throws, the catch block runs
                // and the timestamp is not set.
                if (isLegacyLoginAttempt) {
                    loginTimestamp = System.currentTimeMillis()
                }

                // A session can come back carrying a sessionError. Only a clean session clears
                // sessionManager errors and may persist the credentials.
                if (sessionError == null) {
                    sessionManager.clearErrors()

                    // Example: a legacy auto login from attemptAutoLoginLegacy passes true and the
                    // password, so on success the same credentials are stored again.
                    if (isDeviceCheckAllowed == true && userLoginType == LoginSource.LEGACY && password != null) {
                        setLegacyStoredCredentials(username, password)
                    }
                }

                // Clean and errored sessions both go through handleSessionStarted, which decides
                // whether the error is fatal.
                handleSessionStarted(newSession, username, userLoginType, "startSession")
            } catch (e: AppException) {
                Log.e(TAG, "Error with Login", e)
                val errorResponse = e.errorResponse
                // A legacy failure that is not a session expiry logs the user out through
                // onLoginFailure as fatal. SAF failures and expiries become a session wrapping the
                // error, which handleSessionStarted reports; an expiry there forces the type to
                // NONE.
                if (userLoginType == LoginSource.LEGACY && !errorResponse.isSessionExpired) {
                    Log.d(TAG, "Legacy errors are fatal - log the user out")
                    onLoginFailure(errorResponse, userLoginType, true)
                } else {
                    Log.d(TAG, "Error during SAF login - start with dummy session")
                    val session = UserSession(errorResponse)
                    handleSessionStarted(session, username, userLoginType, "startSession (error)")
                }
            }
        }
    }
    // endregion

    // region Login state management
    /**
     * Observe changes to the user's logged in state
     */
    fun getLoginType(): MutableLiveData<LoginSource> = loginType

    /**
     * Observe changes to login errors
     */
    fun getLoginError(): MutableLiveData<LoginError?> = loginError

    /**
     * Observe changes to login progress
     */
    fun getLoginProgress(): MutableLiveData<LoginProgress?> = loginProgress

    /**
     * The user's stored legacy credentials, if any
     */
    fun getStoredCredentials() = DeviceCredentialStore.getInstance().credentials

    /**
     * Check if the user has existing stored credentials
     */
    private fun hasStoredCredentials(): Boolean {
        // Both the username and the password must be non-empty. A stored username with an empty
        // password counts as no credentials.
        val storedCredentials = getStoredCredentials()
        return storedCredentials != null
                && storedCredentials.username.isNotEmpty()
                && storedCredentials.password.isNotEmpty()
    }

    /**
     * Read by attemptAutoLoginLegacy to skip stored credentials. startSession and
     * clearLegacyStoredCredentials remove this key.
     */
    private val hasDirtyCredentials: Boolean
        get() = PreferenceStore.getInstance()
            .getBoolean("LOGIN_CREDENTIALS_DIRTY", false)

    fun clearInteractiveLoginStarted() {
        // Removing the marker stops checkInterruptedLogin from treating a later auto login as
        // following an unfinished interactive login.
        preferences.remove("interactive_login_started")
    }

    fun markInteractiveLoginStarted() {
        // Stores the start time in milliseconds; checkInterruptedLogin compares it with the clock
        // during the next auto login.
        preferences.setLong("interactive_login_started", System.currentTimeMillis())
    }

    fun markWebViewForced() {
        // startSafLogin forces the WebView while this timestamp is under 25 whole hours old.
        preferences.setLong("force_webview_since", System.currentTimeMillis())
    }

    /**
     * True only when the stored string equals StorageMode.SAF.name. A missing key gives null and
     * therefore false.
     */
    private val isSafStateOverridden: Boolean
        get() = PreferenceStore.getInstance().getString(
            "SAF_STATE_OVERRIDE", null
        ) == PreferenceStore.StorageMode.SAF.name

    /**
     * The token of the current session, if any
     */
    fun getSessionToken(): String? = currentSession?.sessionId

    /**
     * The default for isSafRequested is read from preferences on every call, so launchUserLogin
     * and a call without arguments see the same override.
     */
    fun launchLoginActivity(
        forcePrompt: Boolean = false,
        isSafRequested: Boolean = isSafStateOverridden,
        forceWebView: Boolean = false
    ) {
        // On devices flagged as legacy, no activity starts and progress is left unchanged.
        if (DeviceFlags.isLegacyDevice()) {
            Log.w(TAG, "Login activity disabled on CI build")
        } else {
            // The safe cast yields null when the current context is not an Activity, which takes
            // the exit branch below.
            val activity: Activity? = TVEApplication.getInstance().currentContext as? Activity

            if (activity != null) {
                val isMsalAvailable = MsalLoginManager.getInstance().isSafAvailable()
                val isMsalEnabled =
                    MsalLoginManager.getInstance().isSafEnabled()

                Log.v(
                    TAG, "Launching user login:\n" +
                            "\tMSAL available: $isMsalAvailable \n" +
                            "\tMSAL enabled: $isMsalEnabled\n" +
                            "\tforcePrompt: $forcePrompt\n" +
                            "\tforceSaf: $isSafRequested"
                )

                // Progress is set to USER before the activity starts, so onLoginAbandoned and the
                // completion logic see a user-triggered flow.
                updateLoginProgress(LoginProgress.USER, "userLogin")
                // SAF needs MSAL to be available and either a request or MSAL being enabled.
                // Example: available and requested but not enabled opens SAF; not available opens
                // legacy whatever else is set.
                if (isMsalAvailable && (isSafRequested || isMsalEnabled)) {
                    prepareLaunch(activity, isSafRequested)
                    LoginActivity.start(
                        activity,
                        LoginActivity.LoginType.SAF,
                        forcePrompt,
                        forceWebView
                    )
                } else {
                    prepareLaunch(activity, isSafRequested)
                    LoginActivity.start(
                        activity,
                        LoginActivity.LoginType.LEGACY,
                        forcePrompt,
                        forceWebView
                    )
                }
            } else {
                // With no activity to host the login, the app exits instead of staying logged out
                // without a prompt.
                CrashReporter.logMessage("Not launching login fragment as no current activity. Exiting app.")
                TVEApplication.getInstance().exitApplication()
            }
        }
    }

    fun onLoginExpired(
        errorResponse: AppError,
        username: String?
    ) {
        // sanitizeUsername returns null only for null input. The token-response placeholder
        // becomes an empty string and still starts a session.
        val correctedUsername = sanitizeUsername(username)
        if (correctedUsername != null) {
            handleSessionStarted(
                UserSession(errorResponse),
                correctedUsername,
                LoginSource.SAF,
                "onLoginExpired"
            )
        } else {
            Log.e(TAG, "Null username from onLoginExpired")
            // A null username cannot name a session, so the expiry is reported as a fatal SAF
            // failure, which also resets type and progress.
            onLoginFailure(errorResponse, LoginSource.SAF, true)
        }
    }

    /**
     * A SAF sign-in (new or refreshed) succeeded: the access token opens the session.
     */
    suspend fun onLoginSuccess(email: String, accessToken: String, uuid: String?, newLogin: Boolean) {
        Log.d(TAG, "SAF login success for $uuid, new login: $newLogin")
        // Only an auth token is passed, so startSession picks SAF, and isLegacyLoginAttempt false
        // leaves loginTimestamp untouched.
        startSession(email, authToken = accessToken, isLegacyLoginAttempt = false)
    }

    /**
     * MSAL cancelled the sign-in itself (auth_cancelled_by_sdk): the next sign-in uses the WebView.
     */
    fun onAuthCancelledBySdk() {
        // Stores the current time, so startSafLogin forces the WebView for roughly the next day.
        markWebViewForced()
    }

    fun onLoginFailure(
        errorResponse: AppError,
        failedLoginType: LoginSource,
        isFatal: Boolean
    ) {
        // Non-legacy failures reset the type to NONE and complete progress. A legacy failure
        // during auto login keeps state but is reported as SAF, and a legacy failure in any other
        // progress state changes neither type nor progress.
        var reportedLoginType = failedLoginType
        if (reportedLoginType != LoginSource.LEGACY) {
            updateLoginType(LoginSource.NONE, "onLoginFailure")
            updateLoginProgress(LoginProgress.COMPLETE, "onLoginFailure")
        } else if (loginProgress.value == LoginProgress.AUTO) {
            Log.d(
                TAG,
                "Legacy auto login failed - report as SAF to force error to show"
            )
            reportedLoginType = LoginSource.SAF
        }

        // postValue delivers the error on the main thread later, so loginError.value may still
        // show the old error right after this call.
        loginError.postValue(
            LoginError(
                errorResponse, reportedLoginType, isFatal
            )
        )
    }

    fun onLoginAbandoned(loginType: LoginSource) {
        // Null progress also counts as not complete, so abandoning after a reset still logs
        // LOGIN_ABORTED and sets COMPLETE.
        if (loginProgress.value != LoginProgress.COMPLETE) {
            // checkInterruptedLogin acts only while progress is AUTO, which this method has not
            // yet changed.
            checkInterruptedLogin()

            AnalyticsEvents.trackExtraDetail(
                AnalyticsEvent.LOGIN_ABORTED,
                "Login type: " + loginType + ", trigger: " + loginProgress.value
            )
            updateLoginProgress(LoginProgress.COMPLETE, "onLoginAbandoned")
        }
    }

    fun onSafLoginDisabled() {
        Log.d(TAG, "SAF has been disabled - triggering LEGACY login")
        updateLoginType(LoginSource.NONE, "onSAFLoginDisabled")
        updateLoginProgress(LoginProgress.COMPLETE, "onSAFLoginDisabled")
        // After one second on the main looper, launchLogin opens legacy login unless MSAL still
        // reports SAF as enabled, because launchLogin passes no SAF request.
        Handler(Looper.getMainLooper()).postDelayed({ this.launchLogin() }, 1000)
    }

    fun softLogout() {
        // Does nothing when already logged out, so repeated notifications send no duplicate LOGOUT
        // event. Unlike logout, stored credentials and MSAL state are kept.
        if (loginType.value != LoginSource.NONE) {
            Log.d(TAG, "Soft logging out")
            currentSession = null

            updateLoginType(LoginSource.NONE, "softLogout")
            AnalyticsEvents.trackEvent(AnalyticsEvent.LOGOUT)
        } else {
            Log.d(TAG, "Ignoring softLogout when not logged in")
        }
    }

    fun resetLoginState() {
        Log.d(TAG, "Resetting login flags")
        // Progress goes to null before the type changes. When run on the main thread,
        // notifyLoginStateChanged then sees null progress and does not set COMPLETE for this
        // reset.
        updateLoginProgress(null, "reset")
        loginError.postValue(null)
        currentSession = null
        updateLoginType(LoginSource.NONE, "reset")
        loginTimestamp = null
    }

    fun performLogout() {
        // Progress and the pending error are left as they are; only the session and type are
        // reset, and the LOGOUT event is sent unconditionally.
        currentSession = null
        updateLoginType(LoginSource.NONE, "logout")
        AnalyticsEvents.trackEvent(AnalyticsEvent.LOGOUT)
    }

    //endregion
    fun isRecoverableError(errorResponse: AppError): Boolean {
        // Delegates to sessionManager, which holds the rules for which errors are recoverable.
        return sessionManager.isRecoverable(errorResponse)
    }

    private fun updateLoginProgress(loginProgress: LoginProgress?, reason: String) {
        // Repeated values are dropped. Off the main thread the comparison reads the last applied
        // value, not a value that has been posted but not yet applied.
        if (LoginRepository.loginProgress.value != loginProgress) {
            Log.d(
                TAG,
                "Updating loginProgress from ${LoginRepository.loginProgress.value} to $loginProgress from $reason"
            )
            AnalyticsEvents.debugLog(
                "LoginState",
                "Updating loginProgress from ${LoginRepository.loginProgress.value} to $loginProgress from $reason"
            )
            // LiveData.setValue may only run on the main thread. Elsewhere postValue queues the
            // change for the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LoginRepository.loginProgress.value = loginProgress
            } else {
                LoginRepository.loginProgress.postValue(loginProgress)
            }
        } else {
            Log.d(TAG, "LoginProgress already $loginProgress, ignoring requested update from $reason")
        }
    }

    /**
     * Returns true only when a different type was requested. handleSessionStarted uses false to
     * complete progress itself, because no observer will fire.
     */
    private fun updateLoginType(
        loginType: LoginSource,
        reason: String
    ): Boolean {
        var updated = false
        if (LoginRepository.loginType.value != loginType) {
            Log.d(TAG, "Updating loginType from ${LoginRepository.loginType.value} to $loginType from $reason")
            AnalyticsEvents.debugLog(
                "LoginState",
                "Updating loginType from ${LoginRepository.loginType.value} to $loginType from $reason"
            )
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LoginRepository.loginType.value = loginType
            } else {
                LoginRepository.loginType.postValue(loginType)
            }

            updated = true
        } else {
            Log.d(TAG, "LoginType already $loginType, ignoring requested update from $reason")
        }

        return updated
    }

    fun invalidateStoredJwt() {
        // The next btRefreshSafToken call asks MSAL for a forced refresh, and the native call
        // marks the stored JWT as expired.
        forceTokenRefresh = true
        Jni.bt_invalidate_expire_stored_jwt()
    }

    val isLoginPending: Boolean
        get() {
            // True when a login type is set and no error is pending; promptLogin returns false
            // without doing anything in that case.
            return hasLoginType && !hasLoginError
        }

    private val hasLoginType: Boolean
        get() = loginType.value != LoginSource.NONE

    @JvmStatic
    fun isLoggedIn(): Boolean = hasLoginType

    fun isSafSelected(): Boolean = loginType.value == LoginSource.SAF

    val hasLoginError: Boolean
        get() {
            return loginError.value != null
        }

    /**
     * Non-fatal errors stay in loginError but are marked shown in sessionManager so they are not
     * displayed again. Fatal errors are cleared from loginError instead.
     */
    fun markErrorShown(shownLoginError: LoginError) {
        if (!shownLoginError.isFatal) {
            // Mark the error as 'shown' so we don't display it again
            sessionManager.setErrorShown(
                shownLoginError.error
            )
        } else {
            loginError.postValue(null)
        }
    }

    /**
     * Shows the pending login error on the main activity, or launches the user login.
     * Returns false when a login is pending or no main activity is available.
     */
    fun promptLogin(activity: Activity?): Boolean {
        // Returns false at once while a type is set and no error is pending.
        if (isLoginPending) {
            return false
        }
        if (hasLoginError) {
            val currentActivity: BaseTVActivity
            // The passed activity is used only if it is a MainActivity. Otherwise the
            // application's current activity must be one, or the method returns false.
            if (activity is MainActivity) {
                currentActivity = activity
            } else {
                currentActivity = TVEApplication.getInstance().currentActivity
                if (currentActivity !is MainActivity) {
                    return false
                }
            }
            (currentActivity as MainActivity).showPendingLoginError()
        } else {
            // With no pending error, a user login is started through launchUserLogin, which
            // applies the stored SAF override.
            launchUserLogin()
        }
        return true
    }

    suspend fun startSafLogin(
        scope: CoroutineScope,
        activity: LoginActivity,
        authMethod: Tenant,
        isRetry: Boolean,
        forceWebView: Boolean
    ) {
        // Errors from earlier attempts are cleared before each SAF sign-in.
        sessionManager.clearErrors()
        if (NetworkMonitor.getInstance().isConnected) {
            val forcingBrowser: Boolean
            if (!forceWebView) {
                val forceWebViewSince =
                    preferences.getLong(
                        "force_webview_since", 0
                    )
                // Example: a failure 30 hours ago gives 30 > 24, so the flag is removed and the
                // browser is used. At 24h59m, integer division gives 24, which still forces the
                // WebView.
                if (forceWebViewSince > 0) {
                    val elapsedHours =
                        (System.currentTimeMillis() - forceWebViewSince) / 3600000
                    if (elapsedHours > 24) {
                        preferences.remove("force_webview_since")
                        AnalyticsHub.broadcastError(
                            "SAF_BROWSER",
                            "Not forcing WebView as last failure was ${elapsedHours}h ago"
                        )

                        forcingBrowser = false
                    } else {
                        AnalyticsHub.broadcastError(
                            "SAF_BROWSER",
                            "Forcing WebView as last failure was ${elapsedHours}h ago"
                        )
                        forcingBrowser = true
                    }
                } else {
                    AnalyticsHub.broadcastError("SAF_BROWSER", "Not forcing WebView")
                    forcingBrowser = false
                }
            } else {
                AnalyticsHub.broadcastError("SAF_BROWSER", "Forcing WebView by external request")
                forcingBrowser = true
            }

            val storedCredentials =
                DeviceCredentialStore.getInstance().credentials
            // Any stored legacy username is passed to MSAL, or null when nothing is stored.
            val username = storedCredentials?.username

            MsalLoginManager.getInstance().startLoginInteractively(
                scope,
                authMethod,
                activity,
                isRetry,
                forcingBrowser,
                username
            )
        } else {
            // Without a network, the flow is completed and a fatal SAF error is posted instead of
            // starting MSAL.
            updateLoginProgress(LoginProgress.COMPLETE, "showSafLogin")
            val error = AppError.createError(
                "N002", "No network when launching SAF login",
                "forced: $isRetry", null
            )

            loginError.postValue(
                LoginError(error, LoginSource.SAF, true)
            )
        }
    }

    private fun handleSessionStarted(
        session: UserSession,
        username: String?, loginType: LoginSource, reason: String
    ) {
        // A local copy, so an expired session can switch the reported type to NONE without
        // touching the parameter.
        var loginType = loginType
        session.username = sanitizeUsername(username)
        // The session is stored before any error is posted, so an observer reacting to the error
        // can already read it.
        currentSession = session

        val sessionError = session.sessionError
        if (sessionError != null) {
            // An expiry is always fatal and reported as SAF, whatever the route was. Setting the
            // type to NONE below logs the user out through the observer.
            if (sessionError.isSessionExpired) {
                Log.d(TAG, "Login exception, setting SAF type for forced logout")
                loginError.postValue(
                    LoginError(
                        sessionError, LoginSource.SAF, true
                    )
                )

                loginType = LoginSource.NONE
            } else {
                // Other session errors are non-fatal and keep the route's type, so the user stays
                // logged in with a pending error.
                loginError.postValue(
                    LoginError(
                        sessionError, loginType, false
                    )
                )
            }
        } else {
            loginError.postValue(null)
        }

        // The config reload runs for user, retry and unset progress, but is skipped during auto
        // login.
        if (loginProgress.value != LoginProgress.AUTO) {
            // Outside auto login, TV builds reload the app config
            if (DeviceFlags.isTvBuild()) {
                try {
                    NavigationManager.updateConfig(AppConfigCoroutine().loadAppConfig())
                } catch (e: AppException) {
                    Log.e(TAG, "Failed to reload app config during login", e)
                }
            }
        }

        // RETRY becomes AUTO before the type update, so onLoginTypeObserved, which ignores changes
        // during RETRY, processes the new type.
        if (loginProgress.value == LoginProgress.RETRY) {
            // Complete the retry as an auto login
            updateLoginProgress(LoginProgress.AUTO, "startSessionComplete")
        }

        // If the login type didn't change, no observer completes the progress, so do it here
        if (!updateLoginType(loginType, reason)) {
            updateLoginProgress(LoginProgress.COMPLETE, "startSessionComplete")
        }
    }

    private fun sanitizeUsername(username: String?): String? {
        var sanitizedUsername = username
        // The comparison ignores case. Only this exact placeholder phrase is blanked; every other
        // value, including null, passes through unchanged.
        if ("Missing from the token response".equals(username, ignoreCase = true)) {
            Log.w(TAG, "Username missing from the token response")
            AnalyticsEvents.debugLog("SAF_ERROR", "Username returned as '$username'")
            sanitizedUsername = ""
        }
        return sanitizedUsername
    }

    /**
     * The init block calls this for each distinct type change. During RETRY the change is only
     * logged, so analytics is not notified.
     */
    private fun onLoginTypeObserved(loginType: LoginSource) {
        if (getLoginProgress().value != LoginProgress.RETRY) {
            Log.d(TAG, "loginType changed to $loginType")

            notifyLoginStateChanged(loginType)
        } else {
            Log.v(TAG, "ignoring loginType change to $loginType during retry")
        }
    }

    private fun onLoginProgressObserved(loginProgress: LoginProgress?) {
        Log.d(TAG, "loginProgress changed to $loginProgress")
    }

    private fun onLoginErrorObserved(error: LoginError?) {
        Log.d(TAG, "loginError changed to $error")
    }

    private fun notifyLoginStateChanged(loginType: LoginSource) {
        Log.d(TAG, "Notifying reporting delegate of login state change to $loginType")

        // Runs after the LiveData value has changed, so hasLoginType reflects the new type.
        if (hasLoginType) {
            val username = this.sessionUsername
            val accountType = currentSession?.accountType
            val subtype = currentSession?.accountSubtype
            val tokenTypeName = loginType.name
            AnalyticsDispatcher.onLoggedInStateChanged(
                true,
                tokenTypeName,
                username,
                accountType,
                subtype
            )
            CrashReporter.setLoggedIn(true)
        } else {
            AnalyticsDispatcher.onLoggedInStateChanged(false, "NONE", null, null, null)
            CrashReporter.setLoggedIn(false)
        }

        CrashReporter.setUsername(this.sessionUsername)
        // The crash user id is the account id when it is non-empty. Otherwise, including with no
        // session, the device id from the credential store is used.
        if (currentSession?.accountId?.isNotEmpty() == true) {
            CrashReporter.setUserId(currentSession?.accountId)
        } else {
            CrashReporter.setUserId(DeviceCredentialStore.getInstance().deviceId)
        }

        // LOGIN_SUCCESS is tracked for each change to a non-NONE type, with the current progress
        // as the trigger.
        if (LoginRepository.loginType.value != LoginSource.NONE) {
            AnalyticsEvents.trackExtraDetail(
                AnalyticsEvent.LOGIN_SUCCESS,
                "Login type: " + LoginRepository.loginType.value + ", trigger: " + loginProgress.value
            )
        }

        // Completes the flow only when one is tracked. After resetLoginState, progress stays null.
        if (loginProgress.value != null) {
            updateLoginProgress(LoginProgress.COMPLETE, "onLoginTypeChanged")
        }
    }

    private val sessionUsername: String?
        get() = currentSession?.username

    /**
     * fromWhere is only logged; the reset itself is resetLoginState.
     */
    fun startCleanLogin(fromWhere: String) {
        Log.d(TAG, "$fromWhere - startClean")

        resetLoginState()
    }

    fun prepareLaunch(context: Context, isSafRequested: Boolean) {
        // Nothing to prepare before launching the login activity
    }

    /**
     * Carried through Parcels. writeToParcel and the Parcel constructor must keep the same field
     * order: error, type name, fatal byte.
     */
    class LoginError : Parcelable {
        val error: AppError
        val loginType: LoginSource
        val isFatal: Boolean

        constructor(error: AppError, loginType: LoginSource, isFatal: Boolean) {
            this.error = error
            this.loginType = loginType
            this.isFatal = isFatal
        }

        override fun toString(): String {
            return "LoginError(error=$error, loginType=$loginType, isFatal=$isFatal)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(error, flags)
            parcel.writeString(loginType.name)
            // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero
            // byte.
            parcel.writeByte((if (this.isFatal) 1 else 0).toByte())
        }

        constructor(parcel: Parcel) : this(
            AndroidUtils.readParcelableCompat(
                parcel,
                AppError::class.java
            ) as AppError,
            LoginSource.valueOf(parcel.readString()!!),
            parcel.readByte().toInt() != 0
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Android's Parcel the static CREATOR field it looks up
         * for Parcelable classes.
         */
        companion object CREATOR : Parcelable.Creator<LoginError> {
            override fun createFromParcel(parcel: Parcel): LoginError {
                return LoginError(parcel)
            }

            override fun newArray(size: Int): Array<LoginError?> {
                return arrayOfNulls<LoginError?>(size)
            }
        }
    }

    /**
     * The type of login credentials being used
     */
    enum class LoginSource {
        NONE,
        LEGACY,
        SAF
    }

    /**
     * AUTO is set by autoLogin, USER by launchLoginActivity and RETRY by retryLogin. COMPLETE ends
     * a flow, and null means no flow.
     */
    enum class LoginProgress {
        AUTO,
        USER,
        COMPLETE,
        RETRY
    }

    enum class Tenant {
        BT,
        EE
    }

    /**
     * Records the time of a cancel before forwarding it; errors are passed through unchanged.
     */
    private class LoginCallbackWrapper(private val callback: MsalLoginManager.LoginCallback) :
        MsalLoginManager.LoginCallback {
        override fun onCancel() {
            loginTimestamp = System.currentTimeMillis()
            callback.onCancel()
        }

        override fun onError(error: AppError?) {
            callback.onError(error)
        }
    }

    val loginTimestampValue: Long?
        get() = loginTimestamp

    suspend fun getDownloadsCount(): Int = withContext(Dispatchers.IO) {
        0
    }

    fun clearLoginTimestamp() {
        loginTimestamp = null
    }

    suspend fun loginWithCallback(
        scope: CoroutineScope, activity: BaseTVActivity, callback: MsalLoginManager.LoginCallback
    ) {
        val storedCredentials =
            DeviceCredentialStore.getInstance().credentials
        // The stored legacy username, or null, is passed to verifyUser.
        val username = storedCredentials?.username

        MsalLoginManager.getInstance().verifyUser(
            scope,
            activity,
            username,
            LoginCallbackWrapper(callback)
        )
    }

    @JvmStatic
    fun launchLogin() {
        // Passes false for the SAF request, so the stored override is ignored, unlike
        // launchUserLogin.
        launchLoginActivity(false, false, false)
    }

    fun onSoftLogoutRequested() {
        softLogout()
    }

    @JvmStatic
    fun btLogoutNotification() {
        Log.d(TAG, "btLogoutNotification invoked")
        // Shares softLogout's guard, so a notification while logged out does nothing.
        softLogout()
    }

    @JvmStatic
    fun btRefreshSafToken(response: ByteBuffer): Int {
        // The check throws IllegalStateException on the main thread, because runBlocking below
        // would block it until MSAL returns.
        check(Looper.myLooper() != Looper.getMainLooper()) { "btRefreshSafToken call from the main thread!!" }

        Log.d(
            TAG, "Call to get refreshed SAF token. Forced: $forceTokenRefresh"
        )
        // Returns 0 when a token was written, -2 for a FatalTokenException and -1 for a
        // TokenException. Any other exception is not caught here.
        return runBlocking {
            try {
                val refreshToken = MsalLoginManager.getInstance().getAccessToken(forceTokenRefresh)

                if (Log.enabled()) {
                    Log.d(
                        TAG,
                        "Returning refreshed token which expires at " + Date(refreshToken.expiresAt)
                    )
                }

                val newToken = GsonParser.toJson(refreshToken)
                val sessionTokenBytes: ByteArray = newToken.toByteArray(charset("UTF-8"))
                // put writes at the buffer's current position and advances it. If fewer bytes
                // remain than the JSON needs, BufferOverflowException is thrown and not caught
                // here.
                response.put(sessionTokenBytes)
                // Cleared only after a successful write, so a failed forced refresh is forced
                // again on the next call.
                forceTokenRefresh = false
                return@runBlocking 0
            } catch (e: FatalTokenException) {
                Log.e(
                    TAG, "Fatal token exception in call to btRefreshSafToken", e
                )
                return@runBlocking -2
            } catch (e: TokenException) {
                Log.e(
                    TAG,
                    "Non-fatal token exception in call to btRefreshSafToken",
                    e
                )
                return@runBlocking -1
            }
        }
    }

    val isSafLoggedIn: Boolean
        get() {
            return MsalLoginManager.getInstance().isDualTenant()
        }

    fun checkInterruptedLogin() {
        // Example: during auto login, a marker 3 hours old forces the WebView and posts a fatal
        // SAF error; a marker 30 hours old is only removed. Any marker found is removed.
        if (loginProgress.value == LoginProgress.AUTO) {
            val startTimestamp = preferences.getLong(
                "interactive_login_started", 0
            )
            if (startTimestamp > 0) {
                val elapsedHours =
                    (System.currentTimeMillis() - startTimestamp) / 3600000
                if (elapsedHours < 24) {
                    markWebViewForced()
                    val error = AppError.createError(
                        "J965", "Previous login failed to complete",
                        "", ""
                    )

                    loginError.postValue(
                        LoginError(error, LoginSource.SAF, true)
                    )
                }

                preferences.remove("interactive_login_started")
            }
        }
    }


    /**
     * Runs on first access to the object. observeForever observers are never removed and are
     * called on the main thread; only the type source is filtered for repeats.
     */
    init {
        loginType.distinctUntilChanged().observeForever { onLoginTypeObserved(it) }
        loginProgress.observeForever { onLoginProgressObserved(it) }
        loginError.observeForever { onLoginErrorObserved(it) }
    }

    suspend fun autoLogin() {
        // AUTO is set first, so onLoginFailure and checkInterruptedLogin treat what follows as an
        // auto login.
        updateLoginProgress(LoginProgress.AUTO, "autoLogin")

        // SAF is tried only when attemptAutoLoginLegacy returns false.
        if (!attemptAutoLoginLegacy()) {
            attemptAutoLoginSaf()
        }
    }

    private suspend fun attemptAutoLoginSaf() {
        withContext(Dispatchers.IO) {
            MsalLoginManager.getInstance().attemptAutoLogin()
        }
    }

    private suspend fun attemptAutoLoginLegacy(): Boolean = withContext(Dispatchers.IO) {
        var loggedIn = false

        // TV builds never log in through the legacy route and always return false, so SAF is still
        // attempted even after the fatal error posted below.
        if (DeviceFlags.isTvBuild()) {
            if (hasDirtyCredentials) {
                Log.d(
                    TAG, "Skipping legacy login on TV build with SAF enabled but dirty credentials"
                )
                clearLegacyStoredCredentials()
            } else if (hasStoredCredentials()) {
                Log.d(
                    TAG, "Force failing legacy login on TV build with SAF enabled and stored credentials"
                )

                val error = AppError.createError(
                    "J970",
                    "User has valid stored credentials in SAF-only client",
                    "",
                    ""
                )

                // Reported as SAF, so onLoginFailure also resets the type to NONE and completes
                // progress.
                onLoginFailure(error, LoginSource.SAF, true)
            } else {
                Log.d(
                    TAG, "Skipping legacy login on TV build with no stored credentials"
                )
            }
        } else if (isSafStateOverridden) {
            Log.d(TAG, "Skipping legacy login due to forced SAF")
        } else if (hasDirtyCredentials) {
            Log.d(TAG, "Skipping legacy login due to dirty credentials")
        } else {
            val storedCredentials = DeviceCredentialStore.getInstance().credentials

            if (storedCredentials != null && !storedCredentials.username.isNullOrEmpty() && !storedCredentials.password.isNullOrEmpty()) {
                Log.d(TAG, "Using legacy login with stored credentials")
                // By position: no auth or refresh token, device check allowed (re-storing the
                // credentials on success) and a legacy attempt, so loginTimestamp is recorded.
                startSession(
                    storedCredentials.username,
                    storedCredentials.password,
                    null,
                    null,
                    true,
                    true
                )
                // Reached once startSession returns, whether the login succeeded or failed.
                // Returning true then makes autoLogin skip SAF.
                updateLoginProgress(LoginProgress.COMPLETE, "attemptAutoLoginLegacy")
                loggedIn = true
            } else {
                Log.d(TAG, "Skipping legacy login due to no stored credentials")
            }
        }

        loggedIn
    }

    fun launchUserLogin() {
        // Passes the stored SAF override, so a saved SAF state opens SAF when MSAL is available.
        launchLoginActivity(
            false,
            isSafStateOverridden,
            false
        )
    }
}
